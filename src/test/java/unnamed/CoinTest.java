package unnamed;

import android.app.Activity;

import com.sun.net.httpserver.HttpServer;
import com.syvetor.basis.net.NetRequestHelper;
import com.syvetor.basis.net.ServerSwitcher;
import com.syvetor.basis.utils.AppRestart;
import com.telmeno.core.support.functions.common.CommonResp;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static com.telmeno.core.adcore.AdTestRun.await;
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

    private HttpServer server;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private volatile int loginStatus = 200;

    @Before
    public void start() throws Exception {
        // 应用重新启动（新进程里 UserService 从存储读登录状态），打开一个页面
        AppRestart.restart();
        Robolectric.buildActivity(Activity.class).setup();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String body0 = readAll(exchange.getRequestBody());
            // 只记金币、提现用到的登录与提现接口（启动后其他模块也可能向服务器发请求）
            if (path.startsWith("/api/user/login") || path.startsWith("/api/withdraw/")) {
                requests.add(path + " " + body0);
            }
            int status = 200;
            String reply = "{}";
            if (path.equals("/api/user/login")) {
                status = loginStatus;
                reply = "{\"data\":{\"userId\":\"u1\"}}";
            } else if (path.equals("/api/withdraw/list")) {
                reply = "{\"\":[{\"id\":1},{\"id\":2}]}";
            } else if (path.equals("/api/withdraw/records")) {
                reply = "{\"\":[{\"id\":3}]}";
            }
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        ServerSwitcher.getInstance().setServer("http://127.0.0.1:" + server.getAddress().getPort() + "/");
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

    private String request(int i) {
        return requests.get(i);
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
        assertEquals(3, requests.size());
        assertTrue(request(0).startsWith("/api/user/login "));
        assertTrue(request(1).startsWith("/api/withdraw/list "));
        assertTrue(request(1).contains("\"type\":\"daily\""));
        assertTrue(request(2).startsWith("/api/withdraw/records "));
        assertTrue(request(2).contains("\"timeType\":\"week\""));
        assertEquals(2, tasks.get().length());
        assertEquals(3, history.get().getJSONObject(0).getInt("id"));
    }

    @Test
    public void aFailedLoginStillSendsTheRequest() throws Exception {
        loginStatus = 500;
        AtomicReference<JSONArray> tasks = new AtomicReference<>();

        CoinManager.getInstance().queryCoinTasks("daily", tasks::set, error -> { });
        await(() -> tasks.get() != null);

        assertTrue(requests.toString(), request(0).startsWith("/api/user/login "));
        assertTrue(requests.toString(), request(1).startsWith("/api/withdraw/list "));
    }

    @Test
    public void bindingWithoutAWechatAccountAsksWechatAndReportsTheErrorWhenItCannotAuthorise() throws Exception {
        AtomicReference<CommonResp> error = new AtomicReference<>();
        AtomicReference<CommonResp> result = new AtomicReference<>();

        CoinManager.getInstance().bindCoinUser("uuid", "bind", result::set, error::set);
        await(() -> error.get() != null);

        assertNull(result.get());
        assertEquals(CommonResp.CODE_NET_ERROR, error.get().getCode());
        for (String r : requests) {
            assertFalse(r.startsWith("/api/withdraw/bindWx"));
        }
    }
}
