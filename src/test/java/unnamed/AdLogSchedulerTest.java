package unnamed;

import android.os.Looper;

import com.syvetor.basis.net.RecordingServer;
import com.syvetor.basis.utils.AppRestart;
import com.syvetor.main.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * The log upload that AdLogScheduler.scheduleUpload() arms every 5 minutes. The schedule itself can't be observed here:
 * with targetSdk 34 on sdk 35 it is a java.util.Timer whose first run is 5 minutes away (AdLogScheduler.java:30), and the
 * AlarmScheduler branch gets no AlarmManager (getSystemService of a hidden name, AlarmScheduler.java:31). So the job the
 * schedule runs, uploadLogs(), is run as the timer would run it.
 */
@RunWith(RobolectricTestRunner.class)
public class AdLogSchedulerTest {

    private RecordingServer server;

    @Before
    public void start() throws Exception {
        AppRestart.dropProcessMemory();
        AppHost.start();
        server = RecordingServer.start(RecordingServer.answer(200, null));
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void uploadJobPostsTheLogReportAndTheLaunchCount() throws Exception {
        AdLogScheduler.uploadLogs();
        shadowOf(Looper.getMainLooper()).idle();

        // the log report and the launch count
        server.awaitRequests(2);
    }
}
