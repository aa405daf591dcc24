package unnamed;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.syvetor.basis.net.NetRequestHelper;
import com.syvetor.basis.net.ServerSwitcher;
import com.syvetor.basis.utils.AppRestart;
import com.syvetor.main.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The log upload that AdLogScheduler.scheduleUpload() arms every 5 minutes. The schedule itself can't be observed here:
 * with targetSdk 34 on sdk 35 it is a java.util.Timer whose first run is 5 minutes away (AdLogScheduler.java:30), and the
 * AlarmScheduler branch gets no AlarmManager (getSystemService of a hidden name, AlarmScheduler.java:31). So the job the
 * schedule runs, uploadLogs(), is run as the timer would run it.
 */
@RunWith(RobolectricTestRunner.class)
public class AdLogSchedulerTest {

    private HttpServer server;
    private final CountDownLatch posts = new CountDownLatch(2);

    @Before
    public void start() throws Exception {
        AppRestart.dropProcessMemory();
        AppHost.start();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
            posts.countDown();
        });
        server.start();
        ServerSwitcher.getInstance().setServer("http://127.0.0.1:" + server.getAddress().getPort());
        NetRequestHelper.reset();
        // a fresh install is attributed at its first start: the launch count is reported for a day after that
    }

    @After
    public void stop() {
        server.stop(0);
        NetRequestHelper.reset();
    }

    @Test
    public void uploadJobPostsTheLogReportAndTheLaunchCount() throws Exception {
        AdLogScheduler.uploadLogs();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue("log report and launch count did not both reach the server", posts.await(10, TimeUnit.SECONDS));
    }
}
