/*
 * Registers a clicked ad for a package with PendingInstallManager, installs that package in
 * Robolectric's package manager, moves the main looper past a minute and waits for one statistics
 * report on the local server. The second test installs the package first and expects no report
 * after the same advance. setUp hands the utility library the application and starts a server
 * answering {} before anything is registered.
 */
package unnamed;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.syvetor.basis.net.RecordingServer;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Install attribution: a clicked download ad is remembered (PendingInstallManager) and checked again every minute;
 * once its app is installed the click is reported again as an install, to the ad statistics on the server set on this
 * machine. The report's fields are hidden strings, so only the report itself is checked.
 */
@RunWith(RobolectricTestRunner.class)
public class PendingInstallTest {

    /**
     * The path the install report goes to; the recording server counts requests by this path.
     */
    private static final String REPORT = "/api/ad/statistics/event";

    private RecordingServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        server = RecordingServer.start(RecordingServer.answer(200, "{}"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void clickIsReportedAsAnInstallOnceTheAppIsInstalled() throws Exception {
        PendingInstallManager.getInstance().register(AdRecord.create(clickedAd("com.example.game")));
        // A real-time pause, so a report sent at registration would have arrived before the empty
        // check.
        Thread.sleep(1000);
        assertTrue("reported before the app was installed", server.to(REPORT).isEmpty());

        install("com.example.game");
        // 61 seconds covers one whole minute-long check interval, so the delayed check runs on the
        // main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));

        // Blocks until one report has arrived at that path.
        server.awaitRequests(REPORT, 1);
    }

    @Test
    public void appsInstalledBeforeTheClickAreNotTracked() throws Exception {
        // Installed before registering, so the package is already there when the click is
        // remembered.
        install("com.example.installed");
        PendingInstallManager.getInstance().register(AdRecord.create(clickedAd("com.example.installed")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));

        // The report may be sent from another thread, so the test waits in real time before
        // asserting that nothing arrived.
        Thread.sleep(2000);
        assertTrue(server.to(REPORT).isEmpty());
    }

    private static StatisticsAdBean clickedAd(String packageName) {
        StatisticsAdBean bean = new StatisticsAdBean();
        bean.setAdPosId("p1");
        bean.setAdAppPackageName(packageName);
        return bean;
    }

    /**
     * A bare entry with a name and applicationInfo, enough for the package manager to list the
     * package as installed.
     */
    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }
}
