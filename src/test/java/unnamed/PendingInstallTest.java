package unnamed;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.sun.net.httpserver.HttpServer;
import com.syvetor.basis.net.NetRequestHelper;
import com.syvetor.basis.net.ServerSwitcher;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Install attribution: a clicked download ad is remembered (PendingInstallManager) and checked again every minute;
 * once its app is installed the click is reported again as an install, to the ad statistics on the server set on this
 * machine. The report's fields are hidden strings, so only the report itself is checked.
 */
@RunWith(RobolectricTestRunner.class)
public class PendingInstallTest {

    private HttpServer server;
    private final BlockingQueue<String> reports = new LinkedBlockingQueue<>();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            if (exchange.getRequestURI().getPath().equals("/api/ad/statistics/event")) {
                reports.add(exchange.getRequestURI().getPath());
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
    }

    @After
    public void tearDown() {
        server.stop(0);
        NetRequestHelper.reset();
    }

    @Test
    public void clickIsReportedAsAnInstallOnceTheAppIsInstalled() throws Exception {
        PendingInstallManager.getInstance().register(AdRecord.create(clickedAd("com.example.game")));
        assertNull("reported before the app was installed", reports.poll(1, TimeUnit.SECONDS));

        install("com.example.game");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));

        assertEquals("/api/ad/statistics/event", reports.poll(10, TimeUnit.SECONDS));
    }

    @Test
    public void appsInstalledBeforeTheClickAreNotTracked() throws Exception {
        install("com.example.installed");
        PendingInstallManager.getInstance().register(AdRecord.create(clickedAd("com.example.installed")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));

        assertNull(reports.poll(2, TimeUnit.SECONDS));
    }

    private static StatisticsAdBean clickedAd(String packageName) {
        StatisticsAdBean bean = new StatisticsAdBean();
        bean.setAdPosId("p1");
        bean.setAdAppPackageName(packageName);
        return bean;
    }

    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }
}
