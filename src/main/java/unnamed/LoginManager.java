/*
 * Process-wide singleton that sends login and authorization requests to an Activity. Each handler
 * resolves an Activity from the given Context, falls back to the top of ActivityStackManager, and
 * returns silently when neither exists. onAuthError runs AlipayLogin.auth, onAdLoaded runs
 * WechatLoginHelper.authorize, and onAdFailed runs WechatLoginHelper.login after a permission
 * check. login checks permission, reports the start to its LoginCallback and delegates to
 * onAdFailed with an adapter that turns load or cancel into onLoginFailed.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthCallback;
import com.syvetor.basis.componentprovider.account.other.LoginCallback;
import com.syvetor.basis.utils.ActivityStackManager;
import com.syvetor.basis.utils.AppHelper;
import com.syvetor.vipgift.StringDecoder;

public class LoginManager implements AdLoadCallback, LoginProvider, AuthCallback {


    private LoginManager() {

    }

    public static LoginManager getInstance() {
        // The instance is created when SingletonHolder is first initialized, which happens on the
        // first getInstance call.
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final LoginManager INSTANCE = new LoginManager();
    }


    /**
     * Does nothing on success.
     */
    @Override
    public void onAuthSuccess(Context context, AlipayAuthCallback result) {

    }


    @Override
    public void onAuthError(Context context, AlipayAuthCallback callback) {

        if (context == null) {
            return;
        }
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityStackManager.getInstance().getTopActivity();
            if (activity == null) {
                return;
            }
        }

        // Without the permission, the callback gets onFailure with a message and auth is not
        // started.
        if (!AppHelper.checkPermissionThree()) {
            callback.onFailure(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        AlipayLogin.auth(activity, callback);
    }

    @Override
    public void onAdLoaded(Context remoteContext, Presenter callback) {

        if (remoteContext == null) {
            return;
        }
        Activity activity = ActivityUtils.getActivityByContext(remoteContext);
        if (activity == null) {
            activity = ActivityStackManager.getInstance().getTopActivity();
            if (activity == null) {
                return;
            }
        }
        WechatLoginHelper.authorize(activity, callback);
    }

    @Override
    public void onAdFailed(Context remoteContext, Presenter callback) {
        if (remoteContext == null) {
            return;
        }
        Activity activity = ActivityUtils.getActivityByContext(remoteContext);
        if (activity == null) {
            activity = ActivityStackManager.getInstance().getTopActivity();
            if (activity == null) {
                return;
            }
        }

        // A failed permission check is reported through callback.load, which the adapter built in
        // login treats as a failed login.
        if (!AppHelper.checkPermission(activity)) {
            callback.load(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        WechatLoginHelper.login(activity, callback);
    }

    @Override
    public void login(String loginFrom, Context remoteContext, LoginCallback callback) {

        // Without the permission nothing runs and the callback receives no notification at all.
        if (AppHelper.checkPermission(remoteContext)) {
            if (callback != null) {
                callback.onLoginStart(LoginCallback.LOGIN_STYLE.WEIXIN);
            }
            // The adapter keeps PresenterAdapter's behaviour through the super calls and adds
            // onLoginFailed for load and cancel; success only reaches super, so the LoginCallback
            // hears nothing on success here.
            onAdFailed(remoteContext, new PresenterAdapter() {
                @Override
                public void onSuccess(LoginResult result) {
                    super.onSuccess(result);
                }

                @Override
                public void load(String message) {
                    super.load(message);
                    if (callback != null) {
                        callback.onLoginFailed();
                    }
                }

                @Override
                public void onCancel() {
                    super.onCancel();
                    if (callback != null) {
                        callback.onLoginFailed();
                    }
                }
            });
        }
    }

}
