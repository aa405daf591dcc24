/*
 * Drives WeChat authorization through one static pending slot. authorize stores the presenter
 * before sending the request, and onResp takes it out once and reports the outcome. login wraps
 * the caller's presenter so that a successful authorization is first sent to the server, and only
 * the server's answer reaches the caller.
 */
package unnamed;

import android.app.Activity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信登录：向微信发起授权（SendAuth.Req），微信的答复（由微信回调页交给 onResp）交给发起授权的 Presenter：
 * 成功 apply(授权参数)，用户取消 clear()，其余 load(错误信息)。
 * login 在授权成功后再把授权参数发给服务端（ApiClient2.requestWithParams）完成登录。
 */
public class WechatLoginHelper implements IWXAPIEventHandler {
    /** 微信开放平台的应用 id，在应用配置中 */
    private static final String APP_ID_KEY = "WX_APP_ID";
    private static final String SCOPE = "snsapi_userinfo";
    private static final String NOT_INSTALLED = "未安装微信";
    private static final String SEND_FAILED = "无法打开微信";
    private static final String AUTH_FAILED = "微信授权失败";

    /** 等待微信答复的授权 */
    private static Presenter pending;

    public static void authorize(Activity activity, Presenter presenter) {
        String appId = SharedConfig.getInstance().getConfig().getString(APP_ID_KEY);
        IWXAPI api = WXAPIFactory.createWXAPI(activity, appId, true);
        api.registerApp(appId);
        // Without WeChat installed, the presenter is told at once and nothing is left pending.
        if (!api.isWXAppInstalled()) {
            presenter.load(NOT_INSTALLED);
            return;
        }
        // Only one authorization can wait at a time; a second call before the answer replaces the
        // first presenter, which then hears nothing.
        pending = presenter;
        SendAuth.Req req = new SendAuth.Req();
        req.scope = SCOPE;
        // state is the current time in milliseconds; WeChat echoes it back, and it ends up in
        // params.action.
        req.state = String.valueOf(System.currentTimeMillis());
        if (!api.sendReq(req)) {
            // A request WeChat refused to send clears the slot, so no stale presenter waits.
            pending = null;
            presenter.load(SEND_FAILED);
        }
    }

    public static void login(Activity activity, Presenter presenter) {
        authorize(activity, new Presenter() {
            @Override
            public void apply(RequestParams requestParams) {
                try {
                    // On server success the caller receives the same authorization params, not the
                    // server response; a synchronous throw is reported like an error.
                    ApiClient2.getInstance().requestWithParams(requestParams,
                            response -> presenter.apply(requestParams),
                            error -> presenter.load(error.getMessage()));
                } catch (Exception e) {
                    presenter.load(e.getMessage());
                }
            }

            @Override
            public void load(String message) {
                presenter.load(message);
            }

            @Override
            public void clear() {
                presenter.clear();
            }
        });
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Presenter presenter = pending;
        // Answers that arrive with nothing pending, or for another request type, are ignored.
        if (presenter == null || !(resp instanceof SendAuth.Resp)) {
            return;
        }
        // The slot is cleared before dispatch, so a repeated answer for the same request is
        // dropped.
        pending = null;
        SendAuth.Resp auth = (SendAuth.Resp) resp;
        if (auth.errCode == BaseResp.ErrCode.ERR_OK) {
            RequestParams params = new RequestParams();
            params.type = String.valueOf(auth.getType());
            params.action = auth.state;
            params.source = auth.lang;
            params.id = auth.code;
            params.position = auth.country;
            params.status = String.valueOf(auth.errCode);
            params.extra = auth.url;
            presenter.apply(params);
        } else if (auth.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            presenter.clear();
        } else {
            // Other error codes report WeChat's error text, or a default message when that text is
            // null.
            presenter.load(auth.errStr == null ? AUTH_FAILED : auth.errStr);
        }
    }
}
