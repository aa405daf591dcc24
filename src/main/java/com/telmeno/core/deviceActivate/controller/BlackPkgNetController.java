/*
 * Reports a device fingerprint to the host from NetRequestHelper.getHost(true) plus a fixed path,
 * as a one-field JSON body. The result goes straight to the caller's Volley listeners, and this
 * class keeps only the Context it was built with.
 */
package com.telmeno.core.deviceActivate.controller;

import android.content.Context;

import com.android.volley.Response;
import com.syvetor.basis.net.NetRequestHelper;
import com.telmeno.core.base.net.NetRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备黑名单检查：把同盾的设备指纹发到本机设置的服务器
 */
public class BlackPkgNetController {
    static final String PATH_BLACK_PKG = "api/device/blackPkg";

    private final Context context;

    public BlackPkgNetController(Context context) {
        this.context = context;
    }

    /**
     * 上报设备指纹
     *
     * @param blackBox 同盾设备指纹
     */
    public void reportBlackBox(String blackBox, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject body = new JSONObject();
        try {
            // A null fingerprint is sent as an empty string rather than dropped, so the blackBox
            // field is always present in the body.
            body.put("blackBox", blackBox == null ? "" : blackBox);
        } catch (JSONException ignored) {
        }
        NetRequest.builder(context)
                .url(NetRequestHelper.getHost(true) + PATH_BLACK_PKG)
                .json(body)
                .success(listener)
                .fail(errorListener)
                .build()
                .request();
    }
}
