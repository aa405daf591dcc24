/*
 * Keeps the account and member profiles for the app. fetchUserInfo and fetchMemberInfo call
 * ApiClient2, parse one field of the JSON reply with fastjson, cache the result in this
 * singleton's fields and in an MMKV store, and post the outcome to the caller's callback through
 * MainThreadDispatcher. getUserInfo and getMemberInfo return the in-memory copy first and
 * otherwise load the MMKV entry keyed by the device id, so a profile saved in an earlier run is
 * available before any request. The authorize methods only relay LoginManager results to the
 * caller. saveUserId and loadLocalState write and read a stored id in PreferenceStore.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthBean;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthCallback;
import com.syvetor.basis.componentprovider.push.IPushService;
import com.syvetor.basis.net.NetRequestHelper;
import com.syvetor.basis.utils.AppHelper;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.basis.utils.MmkvManager;
import com.syvetor.basis.utils.PreferenceStore;
import com.syvetor.basis.utils.WebViewSetup;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tencent.mmkv.MMKV;

import org.json.JSONObject;

public class AccountManager {

    /**
     * Cached account; null until a fetch parses one or getUserInfo loads it from MMKV.
     */
    private com.syvetor.basis.componentprovider.account.AccountInfo userInfo;
    /**
     * Cached member profile; null until a fetch parses one or getMemberInfo loads it from MMKV.
     */
    private com.syvetor.basis.componentprovider.account.WeixinUserInfo memberInfo;
    private final IPushService pushService = com.syvetor.basis.componentprovider.ComponentProvider.Companion.getInstance().getPushService();
    /**
     * Volatile so the unlocked first check in getInstance never sees a half-built object.
     */
    private static volatile AccountManager instance;

    /**
     * Double-checked locking: only the first callers take the lock, and the inner check stops two
     * racing threads from each building an instance.
     */
    public static AccountManager getInstance() {
        if (instance == null) {
            synchronized (AccountManager.class) {
                if (instance == null) {
                    instance = new AccountManager();
                }
            }
        }
        return instance;
    }

    /**
     * After release, the next getInstance builds a fresh object whose caches start null, so
     * profiles are read again from MMKV when first asked for.
     */
    public static synchronized void release() {
        if (instance != null) {
            instance = null;
        }
    }

    private AccountManager() {
    }

    /**
     * 请求后台，获取用户信息
     */
    public void fetchUserInfo(com.syvetor.basis.componentprovider.account.AccountCallback listener) {
        try {
            // Replies go to handleUserInfoResponse and a VolleyError goes to postUserInfoError;
            // both reach the listener through the dispatcher.
            ApiClient2.getInstance().requestAuthenticated(object -> handleUserInfoResponse(listener, object), v -> {
                postUserInfoError(listener, v);
            });
        } catch (Exception e) {
            e.printStackTrace();
            // If the request cannot be started, the listener gets onUserId directly on the calling
            // thread, not posted like the other two paths.
            if (listener != null) {
                listener.onUserId(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private void handleUserInfoResponse(com.syvetor.basis.componentprovider.account.AccountCallback listener, JSONObject object) {
        // The account comes from one named field of the reply. A missing field gives an empty
        // string, which fastjson parses to null, so nothing is cached.
        com.syvetor.basis.componentprovider.account.AccountInfo userInfo = JSON.parseObject(object.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), com.syvetor.basis.componentprovider.account.AccountInfo.class);
        if (userInfo != null) {
            saveUserInfo(object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""), userInfo);
        }
        // The listener is called even when parsing gave null, so onAccountInfo must accept a null
        // account.
        if (listener != null) {
            // 子线程->UI线程
            MainThreadDispatcher.post(() -> notifyUserInfo(listener, userInfo));
        }
    }

    private static void notifyUserInfo(com.syvetor.basis.componentprovider.account.AccountCallback listener, com.syvetor.basis.componentprovider.account.AccountInfo userInfo) {
        listener.onAccountInfo(userInfo);
    }

    private static void notifyUserInfoFailure(com.syvetor.basis.componentprovider.account.AccountCallback listener, VolleyError error) {
        // Failures are reported through onUserId, the same callback the catch path in
        // fetchUserInfo uses.
        listener.onUserId(error.getMessage());
    }

    private static void postUserInfoError(com.syvetor.basis.componentprovider.account.AccountCallback listener, VolleyError error) {
        if (listener != null) {
            // 子线程->UI线程
            MainThreadDispatcher.post(() -> notifyUserInfoFailure(listener, error));
        }
    }

    /**
     * 请求后台，获取会员信息
     */
    public void fetchMemberInfo(com.syvetor.basis.componentprovider.account.MemberInfoCallback listener) {
        try {
            ApiClient2.getInstance().requestPlain(object -> handleMemberInfoResponse(listener, object), v -> {
                postMemberError(listener, v);
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private void handleMemberInfoResponse(com.syvetor.basis.componentprovider.account.MemberInfoCallback listener, JSONObject object) {
        com.syvetor.basis.componentprovider.account.WeixinUserInfo memberInfo = JSON.parseObject(object.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), com.syvetor.basis.componentprovider.account.WeixinUserInfo.class);
        // Unlike the account path, a null member goes to onError, so onMemberInfo only ever
        // receives a parsed object.
        if (memberInfo == null) {
            if (listener != null) {
                // 子线程->UI线程
                MainThreadDispatcher.post(() -> notifyMemberEmpty(listener));
            }
        } else {
            // Cached before the post, so getMemberInfo called inside the callback already returns
            // the new value.
            saveMemberInfo(memberInfo);
            if (listener != null) {
                // 子线程->UI线程
                MainThreadDispatcher.post(() -> notifyMemberInfo(listener, memberInfo));
            }
        }
    }

    private static void notifyMemberEmpty(com.syvetor.basis.componentprovider.account.MemberInfoCallback listener) {
        listener.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private static void notifyMemberInfo(com.syvetor.basis.componentprovider.account.MemberInfoCallback listener, com.syvetor.basis.componentprovider.account.WeixinUserInfo memberInfo) {
        listener.onMemberInfo(memberInfo);
    }

    private static void notifyMemberFailure(com.syvetor.basis.componentprovider.account.MemberInfoCallback listener, VolleyError error) {
        listener.onError(error.getMessage());
    }

    private static void postMemberError(com.syvetor.basis.componentprovider.account.MemberInfoCallback listener, VolleyError error) {
        if (listener != null) {
            // 子线程->UI线程
            MainThreadDispatcher.post(() -> notifyMemberFailure(listener, error));
        }
    }

    public void authorize(Context activity, Presenter presenter) {
        // Wraps the caller's Presenter in one that forwards apply, load and clear one-to-one and
        // hands it to LoginManager.onAdFailed; presenter is not null-checked, so a null one fails
        // only when a callback fires.
        LoginManager.getInstance().onAdFailed(activity, new Presenter() {
            @Override
            public void apply(RequestParams response) {
                presenter.apply(response);
            }

            @Override
            public void load(String error) {
                presenter.load(error);
            }

            @Override
            public void clear() {
                presenter.clear();
            }
        });
    }

    public void authorizeAlipay(Context activity, AlipayAuthCallback listener) {
        // Same one-to-one relay for Alipay: success, failure and cancel go straight to listener,
        // on whatever thread LoginManager calls them.
        LoginManager.getInstance().onAuthError(activity, new AlipayAuthCallback() {
            @Override
            public void onSuccess(AlipayAuthBean response) {
                listener.onSuccess(response);
            }

            @Override
            public void onFailure(String errorMsg) {
                listener.onFailure(errorMsg);
            }

            @Override
            public void onCancel() {
                listener.onCancel();
            }
        });
    }

    public void onStoredIdLoaded(String storedId) {}

    private void initComponents() {
        WebViewSetup.init();
        com.syvetor.basis.componentprovider.ComponentProvider.Companion.getInstance().getModuleService().initComponents();
    }


    public void loadLocalState() {
        try {
            // Exceptions from this first read are caught below; those thrown later inside the
            // delayed Runnable are not.
            String storedId = PreferenceStore.forRead(AppHelper.getApplication()).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), (String) null);
            // 尚未读取到时，延迟2秒后再读取一次
            if (TextUtils.isEmpty(storedId)) {
                MainThreadDispatcher.postDelayedToDispatcher(new Runnable() {
                    @Override
                    public void run() {
                        String storedId = PreferenceStore.forRead(AppHelper.getApplication()).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), (String) null);
                        onStoredIdLoaded(storedId);
                    }
                }, 2000L);
            } else {
                onStoredIdLoaded(storedId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 根据用户Id号，更新统计：用户切换
     */
    public void saveUserId(String storedId) {
        // A null id is ignored, but an empty id still reaches the write below and replaces the
        // stored value.
        if (storedId == null) {
            return;
        }
        String lastStoredId = com.syvetor.basis.componentprovider.ComponentProvider.Companion.getInstance().getAccountProvider().getUserId();
        // Tracks an event only when the new id is non-empty and differs from the one the account
        // provider reports; for example, provider "a" with new id "b" tracks, with new id "a" does
        // not.
        if (!TextUtils.isEmpty(storedId) && !storedId.equals(lastStoredId)) {
            // 更新统计
            try {
                JSONObject properties = new JSONObject();
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), storedId);
                SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        PreferenceStore wrapper = PreferenceStore.forWrite(AppHelper.getApplication());
        wrapper.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), storedId);
        // commit makes the write persist before the method returns.
        wrapper.commit();
    }

    public com.syvetor.basis.componentprovider.account.AccountInfo getUserInfo() {
        if (userInfo == null) {
            String deviceUniId = NetRequestHelper.getDeviceId(DebugUtils.getContext());
            // The key is a decoded prefix plus DigestUtil.digestHex of the device id, the same key
            // saveUserInfo writes. A missing entry yields null, so the field stays null and the
            // lookup repeats on the next call.
            userInfo = JSON.parseObject(MmkvManager.getInstance().getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{})).getString(StringDecoder.decode(new byte[]{}, new byte[]{}) + DigestUtil.digestHex(deviceUniId), null), com.syvetor.basis.componentprovider.account.AccountInfo.class);
        }
        return userInfo;
    }

    private void saveUserInfo(String userName, com.syvetor.basis.componentprovider.account.AccountInfo userInfo) {
        this.userInfo = userInfo;
        // Passes the account's userId to WebViewSetup along with the in-memory cache update.
        WebViewSetup.setUserId(userInfo.userId);
        MMKV mmkv = MmkvManager.getInstance().getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String userInfoStr = JSON.toJSON(userInfo).toString();
        if (TextUtils.isEmpty(userName)) {
            userName = NetRequestHelper.getDeviceId(DebugUtils.getContext());
        }
        String deviceUniId = NetRequestHelper.getDeviceId(DebugUtils.getContext());
        // Stored as JSON text under the key getUserInfo reads; the key depends only on the device
        // id.
        mmkv.putString(StringDecoder.decode(new byte[]{}, new byte[]{}) + DigestUtil.digestHex(deviceUniId), userInfoStr);
    }

    public com.syvetor.basis.componentprovider.account.WeixinUserInfo getMemberInfo() {
        if (memberInfo == null) {
            String deviceUniId = NetRequestHelper.getDeviceId(DebugUtils.getContext());
            // The member key uses deviceUniId.hashCode() as decimal text instead of the digest
            // used for the account; saveMemberInfo writes the same form, so the two must change
            // together.
            memberInfo = JSON.parseObject(MmkvManager.getInstance().getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{})).getString(StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceUniId.hashCode(), null), com.syvetor.basis.componentprovider.account.WeixinUserInfo.class);
        }
        return memberInfo;
    }

    /**
     * Replaces the cache first, then serialises that same object into the MMKV entry getMemberInfo
     * reads.
     */
    private void saveMemberInfo(com.syvetor.basis.componentprovider.account.WeixinUserInfo userInfo) {
        memberInfo = userInfo;
        MMKV mmkv = MmkvManager.getInstance().getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String userInfoStr = JSON.toJSON(memberInfo).toString();
        String deviceUniId = NetRequestHelper.getDeviceId(DebugUtils.getContext());
        mmkv.putString(StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceUniId.hashCode(), userInfoStr);
    }
}
