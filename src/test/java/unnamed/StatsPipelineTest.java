package unnamed;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.syvetor.basis.net.NetRequestHelper;
import com.syvetor.basis.net.ServerSwitcher;
import com.telmeno.core.statistics.StatisticsManager;
import com.telmeno.core.statistics.cache.repository.StatRepository;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The statistics cache: events from StatisticsManager go through StatsDispatcher's filter into the Room database
 * (StatCacheWorker), and leave in one batch to the server set on this machine when 20 are cached or on a flush (the
 * dispatcher flushes when the last started activity stops). A write the database refuses as locked is tried again
 * later. Event names and property keys are hidden strings (""), so a batch is counted by its events, not read.
 * The pipeline and the database are process-wide singletons made at the first start; each test makes them anew for
 * its own Application, the way AdCoreContext.init does.
 */
@RunWith(RobolectricTestRunner.class)
public class StatsPipelineTest {

    private HttpServer server;
    private final BlockingQueue<JSONObject> uploads = new LinkedBlockingQueue<>();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = readAll(exchange.getRequestBody());
            if (exchange.getRequestURI().getPath().equals("/api/statistics/cache/upload")) {
                try {
                    uploads.add(new JSONObject(body));
                } catch (Exception ignored) {
                }
            }
            byte[] reply = "{}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        ServerSwitcher.getInstance().setServer("http://127.0.0.1:" + server.getAddress().getPort());
        NetRequestHelper.reset();

        setStatic(StatsDispatcher.class, "instance", null);
        setStatic(StatRepository.class, "instance", null);
        setStatic(StatRepository.class, "database", null);
        StatsDispatcher.getInstance(app).setFilter(new StatsSupportFactory().createStatisticsSupport());
    }

    @After
    public void tearDown() {
        server.stop(0);
        NetRequestHelper.reset();
    }

    @Test
    public void eventsAreCachedAndUploadedOnFlush() throws Exception {
        for (int i = 0; i < 3; i++) {
            StatisticsManager.getInstance(app).uploadEvent("drama_play", new JSONObject().put("episode", i));
        }
        assertNull("uploaded before a batch was full or flushed", uploads.poll(1, TimeUnit.SECONDS));

        // what the dispatcher's activity callbacks do when the last started activity stops
        StatsDispatcher.getInstance(app).flush();

        assertEquals(3, events(uploads.poll(10, TimeUnit.SECONDS)).length());
    }

    @Test
    public void twentyCachedEventsLeaveAsOneBatchWithoutAFlush() throws Exception {
        for (int i = 0; i < 20; i++) {
            StatisticsManager.getInstance(app).uploadEvent("drama_play", new JSONObject().put("episode", i));
        }

        assertEquals(20, events(uploads.poll(10, TimeUnit.SECONDS)).length());
    }

    @Test
    public void filteredEventsAreNotUploaded() throws Exception {
        // "" is the name of the events the upload filter checks by value; with value 0 it is dropped
        StatisticsManager.getInstance(app).uploadEvent("", new JSONObject());
        StatisticsManager.getInstance(app).uploadEvent("drama_play", new JSONObject());

        StatsDispatcher.getInstance(app).flush();

        assertEquals(1, events(uploads.poll(10, TimeUnit.SECONDS)).length());
    }

    @Test
    public void anEventIsSavedOnRetryWhenTheDatabaseWasLocked() throws Exception {
        String path = StatRepository.getDatabase().getOpenHelper().getWritableDatabase().getPath();
        // let the new worker finish its start-up clean-up first
        Thread.sleep(1000);
        SQLiteDatabase other = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
        other.beginTransaction();
        StatisticsManager.getInstance(app).uploadEvent("drama_play", new JSONObject());
        // the insert waits out the lock (2.5 s) and fails; the worker sends it again 3 s later
        Thread.sleep(6000);
        other.endTransaction();
        other.close();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Thread.sleep(500);

        StatsDispatcher.getInstance(app).flush();

        JSONObject upload = uploads.poll(10, TimeUnit.SECONDS);
        assertNotNull("the event was lost after the lock", upload);
        // how the lock's wait and the retry fall in time decides whether the event is saved once or twice
        assertTrue("the event was lost after the lock", events(upload).length() >= 1);
    }

    /** The batch in an upload body: {"": {"statistics": {"": [events]}, ...}} (hidden keys are "") */
    private static JSONArray events(JSONObject body) throws Exception {
        assertNotNull("no batch reached the server", body);
        return body.getJSONObject("").getJSONObject("statistics").getJSONArray("");
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    private static String readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }
}
