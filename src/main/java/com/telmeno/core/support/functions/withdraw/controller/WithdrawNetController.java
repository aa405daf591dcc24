/*
 * Four withdraw requests, each a JSON body of key-value pairs sent through BaseNetRequest's
 * request builder to a fixed path on the getHost(true) host. The callers' Volley listeners receive
 * the result directly, and getFunName gives the base class this module's name.
 */
package com.telmeno.core.support.functions.withdraw.controller;

import android.content.Context;

import com.android.volley.Response;
import com.syvetor.basis.net.NetRequestHelper;
import com.telmeno.core.base.net.BaseNetRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现相关接口：提现档位列表、提现记录、绑定微信、按方式绑定账号。请求发往服务器设置的地址。
 */
public class WithdrawNetController extends BaseNetRequest {
    static final String PATH_LIST = "api/withdraw/list";
    static final String PATH_RECORDS = "api/withdraw/records";
    static final String PATH_BIND_WX = "api/withdraw/bindWx";
    static final String PATH_BIND = "api/withdraw/bind";

    public WithdrawNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return "withdraw";
    }

    private void post(String path, JSONObject body, Response.Listener<JSONObject> listener,
                      Response.ErrorListener errorListener) {
        // The builder comes from BaseNetRequest, so whatever it preconfigures applies to all four
        // requests.
        requestBuilder()
                .url(NetRequestHelper.getHost(true) + path)
                .json(body)
                .success(listener)
                .fail(errorListener)
                .build()
                .request();
    }

    private static JSONObject body(Object... keyValues) {
        JSONObject body = new JSONObject();
        try {
            // Arguments are read as key, value pairs: body("uuid", "a", "bindUuid", "b") gives
            // {uuid:a, bindUuid:b}. An odd trailing key is skipped, because i + 1 must be in
            // range.
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                // A null value removes the key instead of storing it, and a non-String key throws
                // ClassCastException, which the catch below does not cover.
                body.put((String) keyValues[i], keyValues[i + 1]);
            }
        } catch (JSONException ignored) {
        }
        return body;
    }

    /** 提现档位列表 */
    public void queryWithdrawList(String type, Response.Listener<JSONObject> listener,
                                  Response.ErrorListener errorListener) {
        post(PATH_LIST, body("type", type), listener, errorListener);
    }

    /** 提现记录 */
    public void queryWithdrawRecords(String timeType, Response.Listener<JSONObject> listener,
                                     Response.ErrorListener errorListener) {
        post(PATH_RECORDS, body("timeType", timeType), listener, errorListener);
    }

    /** 绑定微信 */
    public void bindWx(String uuid, String bindUuid, Response.Listener<JSONObject> listener,
                       Response.ErrorListener errorListener) {
        post(PATH_BIND_WX, body("uuid", uuid, "bindUuid", bindUuid), listener, errorListener);
    }

    /** 按方式（1 微信，2 支付宝）绑定账号并提交任务 */
    public void bindByType(int loginType, String type, String taskId, Response.Listener<JSONObject> listener,
                           Response.ErrorListener errorListener) {
        // loginType is stored as a JSON number, while type and taskId stay strings.
        post(PATH_BIND, body("loginType", loginType, "type", type, "taskId", taskId), listener, errorListener);
    }
}
