/*
 * Implements the user service on one POST helper: each call builds a JSON body, sends it to the
 * host from NetRequestHelper joined with a fixed api path, and handles the reply. Login replies
 * are parsed into the cached loginResult and saved as JSON, which the constructor reloads, so the
 * user id lasts across restarts. User-info replies are saved as raw JSON that the bind checks read
 * back. Session refresh and profile loading reuse login and user info with no listeners.
 */
package com.telmeno.core.adcore.core;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.syvetor.basis.componentprovider.HostServices;
import com.syvetor.basis.net.NetRequestHelper;
import com.syvetor.basis.utils.AppSettings;
import com.syvetor.basis.utils.PreferenceStore;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.services.IUserService;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.SdkInitializer;

/**
 * 用户模块服务：以设备信息登录、用户信息与金币增减，请求发往本机设置的服务器，登录结果与用户信息存在本地。
 * 由 AdCoreContext 初始化时登记到 ServiceLocator；启动流程的账号与用户信息（HostServices）也由它完成。
 */
public class UserService implements IUserService, HostServices.Account, HostServices.UserInfo {
    static final String PATH_LOGIN = "api/user/login";
    static final String PATH_USER_INFO = "api/user/info";
    static final String PATH_ADD_COIN = "api/user/coin/add";
    static final String PATH_SUBTRACT_COIN = "api/user/coin/subtract";
    static final String PATH_UPDATE_CDID = "api/user/cdid";

    private static final String KEY_LOGIN_RESULT = "user_login_result";
    private static final String KEY_USER_INFO = "user_info";
    private static final String KEY_ATTRIBUTION_TIME = "user_attribution_time";

    private final Context context;
    /**
     * Null until a login succeeds or a saved result is found at construction; getWxUserInfo and
     * getUserId read it.
     */
    private WxUserLoginResult loginResult;

    public UserService(Context context) {
        this.context = context;
        PreferenceStore store = PreferenceStore.getInstance(context);
        // The time is written only when the key is absent, so it keeps the moment of the first
        // construction on this install.
        if (!store.contains(KEY_ATTRIBUTION_TIME)) {
            store.putLong(KEY_ATTRIBUTION_TIME, System.currentTimeMillis());
            store.apply();
        }
        String saved = store.getString(KEY_LOGIN_RESULT, null);
        if (saved != null) {
            // Restores the saved login so getWxUserInfo and getUserId work before any network
            // call.
            loginResult = JSON.parseObject(saved, WxUserLoginResult.class);
        }
    }

    /** 服务端答复里有 data 时取 data */
    private static JSONObject data(JSONObject response) {
        // Unwraps an envelope: {"data":{...}} gives the inner object, while a reply with no object
        // under data is used whole.
        JSONObject data = response.optJSONObject("data");
        return data != null ? data : response;
    }

    /**
     * Shared by every request in this class; null listeners are passed straight to the builder.
     */
    private void post(String path, JSONObject body, Response.Listener<JSONObject> listener,
                      Response.ErrorListener errorListener) {
        NetRequest.builder(context)
                .url(NetRequestHelper.getHost(true) + path)
                .json(body)
                .success(listener)
                .fail(errorListener)
                .build()
                .request();
    }

    @Override
    public WxUserLoginResult getWxUserInfo() {
        return loginResult;
    }

    @Override
    public void loginByAdHead(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener) {
        // The body is an empty JSON object; the data part of the reply becomes the new login
        // result.
        post(PATH_LOGIN, new JSONObject(), response -> {
            String json = data(response).toString();
            loginResult = JSON.parseObject(json, WxUserLoginResult.class);
            // 登录前拿到的 cdid 现在可以上报了
            SdkInitializer.getInstance().flushPendingCdid();
            // Saving the same JSON text lets the constructor rebuild loginResult on the next
            // start.
            PreferenceStore store = PreferenceStore.getInstance(context);
            store.putString(KEY_LOGIN_RESULT, json);
            store.apply();
            // The listener is optional; refreshSession passes null, so the result is then only
            // cached and saved.
            if (listener != null) {
                listener.onResponse(loginResult);
            }
        }, errorListener);
    }

    @Override
    public void getUserInfoFromNet(Response.Listener<JSONObject> listener) {
        post(PATH_USER_INFO, new JSONObject(), response -> {
            JSONObject info = data(response);
            PreferenceStore store = PreferenceStore.getInstance(context);
            // Stored as text for userInfo(), which the bind checks parse again on each call.
            store.putString(KEY_USER_INFO, info.toString());
            store.apply();
            if (listener != null) {
                listener.onResponse(info);
            }
        }, null);
    }

    /** 刷新会话：以设备信息再登录 */
    @Override
    public void refreshSession() {
        loginByAdHead(null, null);
    }

    /** 同步会话：代码里没有做这件事的类，留空（见 README） */
    @Override
    public void syncSession() {
    }

    @Override
    public void loadProfile() {
        getUserInfoFromNet(null);
    }

    /** 登录得到的用户 id，未登录时为空串 */
    @Override
    public String getUserId() {
        // A null result and a null id both give "", so this getter does not return null.
        return loginResult == null || loginResult.getUserId() == null ? "" : loginResult.getUserId();
    }

    /** 本地保存的用户昵称 */
    @Override
    public String getNickname() {
        return AppSettings.getInstance().getDisplayName();
    }

    /**
     * Builds a body such as {"coin":10,"businessType":1,"desc":"..."} for both the add and the
     * subtract call.
     */
    private JSONObject coinBody(int coin, int businessType, String desc) {
        JSONObject body = new JSONObject();
        try {
            body.put("coin", coin).put("businessType", businessType).put("desc", desc);
        } catch (JSONException ignored) {
        }
        return body;
    }

    @Override
    public void addCoin(int coin, int businessType, String desc, Response.Listener<JSONObject> listener) {
        post(PATH_ADD_COIN, coinBody(coin, businessType, desc), listener, null);
    }

    @Override
    public void subtractCoin(int coin, int businessType, String desc) {
        // No listeners are passed, so the outcome of the subtraction does not reach the caller.
        post(PATH_SUBTRACT_COIN, coinBody(coin, businessType, desc), null, null);
    }

    @Override
    public long getUserAttributionTime() {
        // The default applies only when the key is absent, and the constructor writes the key
        // before any instance exists.
        return PreferenceStore.getInstance(context).getLong(KEY_ATTRIBUTION_TIME, System.currentTimeMillis());
    }

    private JSONObject userInfo() {
        try {
            // A missing key parses "{}" and unparsable text falls back to an empty object, so
            // every bind flag then reads false.
            return new JSONObject(PreferenceStore.getInstance(context).getString(KEY_USER_INFO, "{}"));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    @Override
    public boolean hasBindWxInfo() {
        // optBoolean gives false when the key is absent or its value cannot be read as a boolean.
        return userInfo().optBoolean("hasBindWx");
    }

    @Override
    public boolean hasBindAliInfo() {
        return userInfo().optBoolean("hasBindAli");
    }

    @Override
    public void updateUserCdid(String cdid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject body = new JSONObject();
        try {
            body.put("cdid", cdid);
        } catch (JSONException ignored) {
        }
        post(PATH_UPDATE_CDID, body, listener, errorListener);
    }
}
