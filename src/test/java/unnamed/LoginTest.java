package unnamed;

import android.app.Activity;

import com.sun.net.httpserver.HttpServer;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthBean;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthCallback;
import com.syvetor.basis.componentprovider.account.other.LoginCallback;
import com.syvetor.basis.net.NetRequestHelper;
import com.syvetor.basis.net.ServerSwitcher;
import com.syvetor.basis.utils.AppRestart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.telmeno.core.adcore.AdTestRun.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * 登录与授权（AccountManager / LoginManager）：微信授权经微信 SDK（本机没有微信，授权失败），
 * 支付宝授权先向服务器设置指向的本机服务器取授权信息；失败都交回调用方的错误回调。
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private HttpServer server;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private Activity activity;

    @Before
    public void start() throws Exception {
        AppRestart.dropProcessMemory();
        // 登录前检查的权限（名字是隐藏字符串）已授予
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // 只记支付宝授权信息的请求（地址的服务名与路径是隐藏字符串，落在服务器根路径）
            if (exchange.getRequestURI().getPath().equals("/")) {
                requests.add(exchange.getRequestURI().toString());
            }
            // 授权信息缺失的答复
            byte[] body = "{\"code\":0}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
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

    /** 记下 Presenter 收到的结果 */
    private static class Result implements Presenter {
        final List<String> calls = new ArrayList<>();

        @Override
        public void load(String url) {
            calls.add("error");
        }

        @Override
        public void apply(RequestParams requestParams) {
            calls.add("success");
        }

        @Override
        public void clear() {
            calls.add("cancel");
        }
    }

    @Test
    public void wechatAuthorisationWithoutWechatGoesTheErrorWay() {
        Result result = new Result();

        AccountManager.getInstance().authorize(activity, result);

        assertEquals(List.of("error"), result.calls);
    }

    @Test
    public void wechatLoginStartsAndThenFails() {
        List<String> calls = new ArrayList<>();

        LoginManager.getInstance().login("mine", activity, new LoginCallback() {
            @Override
            public void onLoginStart(LOGIN_STYLE style) {
                calls.add("start " + style);
            }

            @Override
            public void onLoginFailed() {
                calls.add("failed");
            }
        });

        assertEquals(List.of("start WEIXIN", "failed"), calls);
    }

    @Test
    public void alipayAuthorisationAsksTheServerAndFailsWithoutAuthInfo() throws Exception {
        List<String> calls = Collections.synchronizedList(new ArrayList<>());

        AccountManager.getInstance().authorizeAlipay(activity, new AlipayAuthCallback() {
            @Override
            public void onSuccess(AlipayAuthBean authBean) {
                calls.add("success");
            }

            @Override
            public void onFailure(String errorMsg) {
                calls.add("failure");
            }

            @Override
            public void onCancel() {
                calls.add("cancel");
            }
        });
        await(() -> !calls.isEmpty());

        assertEquals(List.of("failure"), calls);
        assertEquals(1, requests.size());
    }
}
