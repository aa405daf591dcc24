/*
 * Drives account authorisation and login on Robolectric. With no WeChat package installed, the
 * WeChat paths end in an error or a failed login. With a fake WeChat package, a cancel answer sent
 * back through WXEntryActivity reaches the Presenter that was passed to authorize. The Alipay path
 * makes one request to a local server whose answer carries no auth info. Each test starts from
 * dropped process memory and a fresh activity, with a server answering {"code":0} started before
 * it and stopped after it. installWechat and wechatAnswer are package-visible so PayTest can reuse
 * them for the pay entry page.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthBean;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthCallback;
import com.syvetor.basis.componentprovider.account.other.LoginCallback;
import com.syvetor.basis.net.RecordingServer;
import com.syvetor.basis.utils.AppRestart;
import com.syvetor.drama.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.syvetor.basis.net.RecordingServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * 登录与授权（AccountManager / LoginManager）：微信授权经微信 SDK（本机没有微信，授权失败；装上微信时，
 * 微信的答复经回调页 WXEntryActivity 交回发起授权的一方），支付宝授权先向服务器设置指向的本机服务器取授权信息；
 * 失败都交回调用方的错误回调。
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Started for each test with a fixed answer; its log shows the Alipay request was sent.
     */
    private RecordingServer server;
    private Activity activity;

    @Before
    public void start() throws Exception {
        AppRestart.dropProcessMemory();
        // 登录前检查的权限（名字是隐藏字符串）已授予
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("");
        // A fully set-up activity that the tests hand to authorize, login and authorizeAlipay.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // 授权信息缺失的答复
        server = RecordingServer.start(RecordingServer.answer(200, "{\"code\":0}"));
    }

    @After
    public void stop() {
        server.stop();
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

        // Exactly one error call; neither success nor cancel may follow it.
        assertEquals(List.of("error"), result.calls);
    }

    @Test
    public void wechatLoginStartsAndThenFails() {
        List<String> calls = new ArrayList<>();

        // Nothing here waits, so both callbacks must have fired, start before failed, by the time
        // login returns.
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

        // The style reported at start is WEIXIN, even though the call passes "mine".
        assertEquals(List.of("start WEIXIN", "failed"), calls);
    }

    @Test
    public void wechatsAnswerReachesTheAuthorisationThroughItsEntryActivity() throws Exception {
        // Must come before authorize; without it the first test shows the Presenter gets the error
        // call instead of waiting for an answer.
        installWechat();
        Result result = new Result();
        AccountManager.getInstance().authorize(activity, result);
        SendAuth.Resp cancelled = new SendAuth.Resp();
        // A cancel answer, so the expected call is "cancel", which is distinct from the error call
        // the uninstalled case makes.
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;

        // Only create() is run; the assertion right after it requires the entry page to pass the
        // answer on while it is being created.
        Robolectric.buildActivity(WXEntryActivity.class, wechatAnswer(cancelled, WXEntryActivity.class)).create();

        assertEquals(List.of("cancel"), result.calls);
    }

    /** 本机装上微信：包的签名是微信 SDK 认的那个，版本支持支付，有支付入口 */
    static void installWechat() throws ClassNotFoundException {
        // The signature is read reflectively, so the fake package carries exactly the constant the
        // SDK holds.
        Class<?> sdk = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm");
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[]{new Signature((String) ReflectionHelpers.getStaticField(sdk, "WX_APP_SIGNATURE"))};
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = wechat.packageName;
        wechat.applicationInfo.metaData = new Bundle();
        // The version and pay-entry metadata are also what lets PayTest's launch go through to the
        // entry page.
        wechat.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", Build.PAY_SUPPORTED_SDK_INT);
        wechat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.pay");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    /** 微信的答复：微信把它发给本应用的回调页 page 的 intent */
    static Intent wechatAnswer(BaseResp resp, Class<?> page) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = page.getName();
        args.bundle = bundle;
        // Sending through the SDK's own sender builds the intent as WeChat would. Robolectric
        // records the started activity instead of launching it, and the next line takes that
        // intent back.
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // 系统按清单找得到这一页
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(answer, 0));
        return answer;
    }

    @Test
    public void alipayAuthorisationAsksTheServerAndFailsWithoutAuthInfo() throws Exception {
        // Synchronized because the test polls the list with await while the callback may write to
        // it from another thread.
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
        // Waits for the first callback; the assertion below then requires it to be the only one
        // and a failure.
        await(() -> !calls.isEmpty());

        assertEquals(List.of("failure"), calls);
        // 支付宝授权信息的请求（地址的服务名与路径是隐藏字符串，落在服务器根路径）
        assertEquals(1, server.to("/").size());
    }
}
