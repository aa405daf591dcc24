package unnamed;

import com.sun.net.httpserver.HttpServer;
import com.syvetor.basis.net.NetRequestHelper;
import com.syvetor.basis.net.ServerSwitcher;
import com.syvetor.main.AppHost;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Ad statistics reports: AdStatisticsReporter builds the event and StatisticsController posts it to the server set on
 * this machine. Event names and property keys are hidden strings ("" here), so only the post itself is checked.
 * The report asks the user module's service for the WeChat user; no user service is registered in this app, so the
 * test registers one that knows no user.
 */
@RunWith(RobolectricTestRunner.class)
public class AdStatisticsReporterTest {

    private HttpServer server;
    private final CountDownLatch posted = new CountDownLatch(1);
    private final AtomicReference<String> path = new AtomicReference<>();
    private final AtomicReference<String> body = new AtomicReference<>();

    @Before
    public void startAppAndServer() throws Exception {
        AppHost.start();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            path.set(exchange.getRequestURI().getPath());
            body.set(readAll(exchange.getRequestBody()));
            byte[] reply = "{}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
            posted.countDown();
        });
        server.start();
        ServerSwitcher.getInstance().setServer("http://127.0.0.1:" + server.getAddress().getPort());
        NetRequestHelper.reset();
    }

    @After
    public void stop() {
        server.stop(0);
        NetRequestHelper.reset();
    }

    private static String readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }

    @Test
    public void configRequestErrorIsPostedToTheServer() throws Exception {
        StatisticsAdBean bean = new StatisticsAdBean();
        bean.setAdPosId("p1");
        bean.setSessionId("s1");

        AdStatisticsReporter.reportConfigRequestError(bean);

        assertTrue("no report reached the server", posted.await(10, TimeUnit.SECONDS));
        assertEquals("/api/ad/statistics/event", path.get());
        // the request body is wrapped under a hidden key: {"": {"event": ..., "properties": {...}}}
        JSONObject json = new JSONObject(body.get()).getJSONObject("");
        assertTrue(json.has("event"));
        assertNotNull(json.getJSONObject("properties"));
    }
}
