/*
 * Checks CoinManager's coin-task, history and WeChat-binding calls against a local
 * RecordingServer. Before each test the app restarts, so the user state is read fresh from
 * storage, and an activity is opened. The server then answers login with a user id (its status
 * taken from loginStatus), and the withdraw list and records with fixed arrays; every other path
 * gets an empty object with status 200. Each test reads back the recorded login and withdraw
 * requests to check their order and bodies.
 */
package unnamed;

import android.app.Activity;

import com.syvetor.basis.net.RecordingServer;
import com.syvetor.basis.utils.AppRestart;
import com.telmeno.core.support.functions.common.CommonResp;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static com.syvetor.basis.net.RecordingServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * 金币与提现（CoinManager）：请求前没有本地用户时先以设备登录，提现档位与记录发往服务器设置指向的本机服务器；
 * 绑定微信时未绑定先经微信授权，本机没有微信时不发绑定、走错误回调。
 */
@RunWith(RobolectricTestRunner.class)
public class CoinTest {

    /**
     * A new server is started in start and stopped in stop, so each test sees only its own
     * requests.
     */
    private RecordingServer server;
    /**
     * This is the status the handler returns for login. It is volatile because the server thread
     * reads it while the test thread writes it. The default is 200; the failed-login test sets 500
     * before making any call.
     */
    private volatile int loginStatus = 200;

    @Before
    public void start() throws Exception {
        // 应用重新启动（新进程里 UserService 从存储读登录状态），打开一个页面
        AppRestart.restart();
        // setup() moves the activity through create, start and resume before any CoinManager call.
        Robolectric.buildActivity(Activity.class).setup();
        server = RecordingServer.start(exchange -> {
            String path = exchange.getRequestURI().getPath();
            int status = 200;
            String reply = "{}";
            // Only the login reply carries a user id. The withdraw replies ignore the request body
            // and always send the same arrays.
            if (path.equals("/api/user/login")) {
                status = loginStatus;
                reply = "{\"data\":{\"userId\":\"u1\"}}";
            } else if (path.equals("/api/withdraw/list")) {
                // The list reply holds two entries, so the first test expects a length of 2. The
                // records reply holds one entry with id 3.
                reply = "{\"\":[{\"id\":1},{\"id\":2}]}";
            } else if (path.equals("/api/withdraw/records")) {
                reply = "{\"\":[{\"id\":3}]}";
            }
            RecordingServer.reply(exchange, status, reply);
        });
    }

    @After
    public void stop() {
        server.stop();
    }

    /** 金币、提现用到的登录与提现接口的请求（路径与请求体）；启动后其他模块也可能向服务器发请求 */
    private List<String> requests() {
        List<String> seen = new ArrayList<>();
        // The list is locked because the server thread appends to it while the test iterates.
        synchronized (server.requests) {
            for (RecordingServer.Request r : server.requests) {
                // Matching by prefix drops any other traffic after the restart, so the indexes the
                // tests assert on stay fixed.
                if (r.path.startsWith("/api/user/login") || r.path.startsWith("/api/withdraw/")) {
                    seen.add(r.path + " " + r.body);
                }
            }
        }
        return seen;
    }

    @Test
    public void tasksAndHistoryLogInFirstThenAskTheServerForWithdrawListAndRecords() throws Exception {
        AtomicReference<JSONArray> tasks = new AtomicReference<>();
        AtomicReference<JSONArray> history = new AtomicReference<>();

        CoinManager.getInstance().queryCoinTasks("daily", tasks::set, error -> { });
        await(() -> tasks.get() != null);
        CoinManager.getInstance().queryCoinHistory("week", history::set, error -> { });
        await(() -> history.get() != null);

        // 没有本地用户：先登录一次，之后的请求直接发出
        List<String> requests = requests();
        // Exactly three requests means a single login, followed by the list and records calls. The
        // second query therefore did not log in again.
        assertEquals(3, requests.size());
        assertTrue(requests.get(0).startsWith("/api/user/login "));
        assertTrue(requests.get(1).startsWith("/api/withdraw/list "));
        // The string passed to queryCoinTasks reaches the body as type, and the one passed to
        // queryCoinHistory reaches it as timeType.
        assertTrue(requests.get(1).contains("\"type\":\"daily\""));
        assertTrue(requests.get(2).startsWith("/api/withdraw/records "));
        assertTrue(requests.get(2).contains("\"timeType\":\"week\""));
        assertEquals(2, tasks.get().length());
        assertEquals(3, history.get().getJSONObject(0).getInt("id"));
    }

    @Test
    public void aFailedLoginStillSendsTheRequest() throws Exception {
        // Login answers 500, yet the withdraw list is still expected to be asked and answered.
        loginStatus = 500;
        AtomicReference<JSONArray> tasks = new AtomicReference<>();

        CoinManager.getInstance().queryCoinTasks("daily", tasks::set, error -> { });
        await(() -> tasks.get() != null);

        List<String> requests = requests();
        // The request list is used as the failure message, so a wrong order shows what was
        // actually sent.
        assertTrue(requests.toString(), requests.get(0).startsWith("/api/user/login "));
        assertTrue(requests.toString(), requests.get(1).startsWith("/api/withdraw/list "));
    }

    @Test
    public void bindingWithoutAWechatAccountAsksWechatAndReportsTheErrorWhenItCannotAuthorise() throws Exception {
        AtomicReference<CommonResp> error = new AtomicReference<>();
        AtomicReference<CommonResp> result = new AtomicReference<>();

        CoinManager.getInstance().bindCoinUser("uuid", "bind", result::set, error::set);
        // The test waits on the error callback alone. Only after it fires can it check that the
        // result stayed null and that no bind request was sent.
        await(() -> error.get() != null);

        assertNull(result.get());
        assertEquals(CommonResp.CODE_NET_ERROR, error.get().getCode());
        for (String r : requests()) {
            assertFalse(r.startsWith("/api/withdraw/bindWx"));
        }
    }
}
