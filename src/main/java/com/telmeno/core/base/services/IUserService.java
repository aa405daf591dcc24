/*
 * User-module contract covering the stored login result and device-based login, fetching user
 * info, adding and subtracting coins, bind checks, and updating the cdid. Results arrive through
 * Volley listeners.
 */
package com.telmeno.core.base.services;

import com.android.volley.Response;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;

import org.json.JSONObject;

/**
 * 用户模块服务：登录信息、金币、绑定状态
 */
public interface IUserService {

    WxUserLoginResult getWxUserInfo();

    /**
     * 以设备信息登录，成功回调登录结果
     */
    void loginByAdHead(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener);

    void getUserInfoFromNet(Response.Listener<JSONObject> listener);

    /**
     * The listener receives the server's JSON reply to the coin change.
     */
    void addCoin(int coin, int businessType, String desc, Response.Listener<JSONObject> listener);

    /**
     * Unlike addCoin, this takes no listener, so the caller gets no result or error back.
     */
    void subtractCoin(int coin, int businessType, String desc);

    /**
     * 用户归因（首次激活）时间，毫秒
     */
    long getUserAttributionTime();

    boolean hasBindWxInfo();

    boolean hasBindAliInfo();

    void updateUserCdid(String cdid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);
}
