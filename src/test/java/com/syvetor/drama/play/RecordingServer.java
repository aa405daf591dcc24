package com.syvetor.drama.play;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.syvetor.basis.net.JsonHttpClient;
import com.syvetor.basis.net.NetRequestHelper;
import com.syvetor.basis.net.ServerSwitcher;

import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 本机的一个本地服务，应用的服务端设置指向它：记下每个请求的路径，都答 {"":{"":1}}（答复里的 key 是隐藏的，即空），
 * 客户端拿不到配置，每次请求都走失败分支。
 */
final class RecordingServer {
    final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final HttpServer server;

    private RecordingServer() throws IOException {
        cancelRequests();
        byte[] answer = "{\"\":{\"\":1}}".getBytes(StandardCharsets.UTF_8);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.getRequestBody().readAllBytes();
            requests.add(exchange.getRequestURI().getPath());
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        ServerSwitcher.getInstance().setServer("http://127.0.0.1:" + server.getAddress().getPort());
        NetRequestHelper.reset();
    }

    static RecordingServer start() throws IOException {
        return new RecordingServer();
    }

    void stop() {
        cancelRequests();
        server.stop(0);
        NetRequestHelper.reset();
    }

    /** 别的测试留下的、发往已停掉的本地服务的请求会占着同一主机的连接数，先取消 */
    private static void cancelRequests() {
        okhttp3.OkHttpClient client = ReflectionHelpers.getStaticField(JsonHttpClient.class, "client");
        if (client != null) {
            client.dispatcher().cancelAll();
        }
    }

    /** 推着主线程（和它的时钟）走，直到 done，最多 30 秒 */
    static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(30);
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.nanoTime() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }
}
