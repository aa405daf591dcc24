package com.syvetor.basis.net;

import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A local server on this machine (127.0.0.1, a free port) that the app's server setting points at (ServerSwitcher,
 * NetRequestHelper read it again): it records every request and answers it with the handler it was started with.
 * Also the waits the tests share: the main looper run until something holds.
 */
public final class RecordingServer {
    /** Answers every request with an error. */
    public static final HttpHandler FAILING = answer(500, null);

    /** A request as the server got it. */
    public static final class Request {
        public final String method;
        public final String path;
        /** The path and query. */
        public final String uri;
        public final String body;

        Request(String method, String path, String uri, String body) {
            this.method = method;
            this.path = path;
            this.uri = uri;
            this.body = body;
        }
    }

    /** Every request so far, in the order they came. */
    public final List<Request> requests = Collections.synchronizedList(new ArrayList<>());
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    private RecordingServer(HttpHandler handler) throws IOException {
        cancelRequests();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = exchange.getRequestBody().readAllBytes();
            requests.add(new Request(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                    exchange.getRequestURI().toString(), new String(body, StandardCharsets.UTF_8)));
            exchange.setStreams(new ByteArrayInputStream(body), null);
            handler.handle(exchange);
        });
        server.setExecutor(executor);
        server.start();
        ServerSwitcher.getInstance().setServer(url());
        NetRequestHelper.reset();
    }

    /**
     * Answers every request with {"":{"":1}}: the keys of an answer are hidden (empty), so the client gets no config
     * and each request ends in its error path.
     */
    public static RecordingServer start() throws IOException {
        return start(answer(200, "{\"\":{\"\":1}}"));
    }

    public static RecordingServer start(HttpHandler handler) throws IOException {
        return new RecordingServer(handler);
    }

    /** The server's address, without a closing slash. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        cancelRequests();
        server.stop(0);
        executor.shutdown();
        NetRequestHelper.reset();
    }

    /** The requests to the path so far. */
    public List<Request> to(String path) {
        List<Request> found = new ArrayList<>();
        synchronized (requests) {
            for (Request request : requests) {
                if (request.path.equals(path)) {
                    found.add(request);
                }
            }
        }
        return found;
    }

    /** Waits, without running the main looper, until count requests have come (10 s at most); returns them all. */
    public List<Request> awaitRequests(int count) throws InterruptedException {
        awaitWithoutLooper(() -> requests.size() >= count);
        return new ArrayList<>(requests);
    }

    /** Waits, without running the main looper, until count requests have reached the path (10 s at most). */
    public List<Request> awaitRequests(String path, int count) throws InterruptedException {
        awaitWithoutLooper(() -> to(path).size() >= count);
        return to(path);
    }

    private static void awaitWithoutLooper(BooleanSupplier done) throws InterruptedException {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.nanoTime() < end);
            Thread.sleep(10);
        }
    }

    /** A handler answering every request with the status and body (none if null). */
    public static HttpHandler answer(int status, String body) {
        return exchange -> reply(exchange, status, body);
    }

    public static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body == null ? null : body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes == null ? -1 : bytes.length);
        if (bytes != null) {
            exchange.getResponseBody().write(bytes);
        }
        exchange.close();
    }

    /** Requests an earlier test left to its server, stopped since, hold the connections to the same host: cancelled. */
    private static void cancelRequests() {
        okhttp3.OkHttpClient client = ReflectionHelpers.getStaticField(JsonHttpClient.class, "client");
        if (client != null) {
            client.dispatcher().cancelAll();
        }
    }

    /** Runs the main looper (its clock stands) until done, for 10 s at most. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.nanoTime() < end);
            idle();
            Thread.sleep(10);
        }
    }

    /** Runs the main looper and moves its clock on, 50 ms a step, until done, for 30 s at most. */
    public static void awaitAdvancing(BooleanSupplier done) throws InterruptedException {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(30);
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.nanoTime() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    /** Runs the main looper, its clock moving on, until the reference holds a value; returns the value. */
    public static <T> T awaitValue(AtomicReference<T> result) throws InterruptedException {
        awaitAdvancing(() -> result.get() != null);
        return result.get();
    }

    /** Runs the main looper until no request has reached this server for half a second; answers their count. */
    public int settle() throws InterruptedException {
        int seen = -1;
        while (seen != requests.size()) {
            seen = requests.size();
            for (int i = 0; i < 50; i++) {
                idle();
                Thread.sleep(10);
            }
        }
        return seen;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Moves the main looper's clock on by the time, 50 ms a step. */
    public static void idleFor(long millis) {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
