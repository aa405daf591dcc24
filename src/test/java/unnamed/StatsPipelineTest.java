package unnamed;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.syvetor.basis.net.RecordingServer;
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
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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

    private static final String UPLOAD = "/api/statistics/cache/upload";

    private RecordingServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = RecordingServer.start(RecordingServer.answer(200, "{}"));

        ReflectionHelpers.setStaticField(StatsDispatcher.class, "instance", null);
        ReflectionHelpers.setStaticField(StatRepository.class, "instance", null);
        ReflectionHelpers.setStaticField(StatRepository.class, "database", null);
        StatsDispatcher.getInstance(app).setFilter(new StatsSupportFactory().createStatisticsSupport());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void eventsAreCachedAndUploadedOnFlush() throws Exception {
        for (int i = 0; i < 3; i++) {
            StatisticsManager.getInstance(app).uploadEvent("drama_play", new JSONObject().put("episode", i));
        }
        Thread.sleep(1000);
        assertTrue("uploaded before a batch was full or flushed", server.to(UPLOAD).isEmpty());

        // what the dispatcher's activity callbacks do when the last started activity stops
        StatsDispatcher.getInstance(app).flush();

        assertEquals(3, events(firstUpload()).length());
    }

    @Test
    public void twentyCachedEventsLeaveAsOneBatchWithoutAFlush() throws Exception {
        for (int i = 0; i < 20; i++) {
            StatisticsManager.getInstance(app).uploadEvent("drama_play", new JSONObject().put("episode", i));
        }

        assertEquals(20, events(firstUpload()).length());
    }

    @Test
    public void filteredEventsAreNotUploaded() throws Exception {
        // "" is the name of the events the upload filter checks by value; with value 0 it is dropped
        StatisticsManager.getInstance(app).uploadEvent("", new JSONObject());
        StatisticsManager.getInstance(app).uploadEvent("drama_play", new JSONObject());

        StatsDispatcher.getInstance(app).flush();

        assertEquals(1, events(firstUpload()).length());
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

        // how the lock's wait and the retry fall in time decides whether the event is saved once or twice
        assertTrue("the event was lost after the lock", events(firstUpload()).length() >= 1);
    }

    /** The first upload's body, once it reached the server. */
    private JSONObject firstUpload() throws Exception {
        return new JSONObject(server.awaitRequests(UPLOAD, 1).get(0).body);
    }

    /** The batch in an upload body: {"": {"statistics": {"": [events]}, ...}} (hidden keys are "") */
    private static JSONArray events(JSONObject body) throws Exception {
        return body.getJSONObject("").getJSONObject("statistics").getJSONArray("");
    }
}
