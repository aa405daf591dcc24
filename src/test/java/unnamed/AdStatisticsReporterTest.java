package unnamed;

import com.syvetor.basis.net.RecordingServer;
import com.syvetor.main.AppHost;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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

    private RecordingServer server;

    @Before
    public void startAppAndServer() throws Exception {
        AppHost.start();
        server = RecordingServer.start(RecordingServer.answer(200, "{}"));
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void configRequestErrorIsPostedToTheServer() throws Exception {
        StatisticsAdBean bean = new StatisticsAdBean();
        bean.setAdPosId("p1");
        bean.setSessionId("s1");

        AdStatisticsReporter.reportConfigRequestError(bean);

        RecordingServer.Request report = server.awaitRequests(1).get(0);
        assertEquals("/api/ad/statistics/event", report.path);
        // the request body is wrapped under a hidden key: {"": {"event": ..., "properties": {...}}}
        JSONObject json = new JSONObject(report.body).getJSONObject("");
        assertTrue(json.has("event"));
        assertNotNull(json.getJSONObject("properties"));
    }
}
