/*
 * Singleton that sends a JSON object to api/sensorsdata/report on the host from
 * NetRequestHelper.getHost(true) and passes the caller's Volley listeners straight through. It
 * needs the Context held by AdCoreContext and fails fast without it.
 */
package com.telmeno.core.sensorsdata;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.basis.net.NetRequestHelper;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.net.NetRequest;

import org.json.JSONObject;

/**
 * 把神策相关的数据报给服务端，地址取本机设置的服务器（NetRequestHelper.getServerUrl）
 */
public class SensorsDataReporter {
    static final String PATH_REPORT = "api/sensorsdata/report";

    private static final SensorsDataReporter INSTANCE = new SensorsDataReporter();

    private SensorsDataReporter() {
    }

    public static SensorsDataReporter getInstance() {
        return INSTANCE;
    }

    /**
     * 上报一组数据；SDK 还没初始化（没有 Context）时直接走失败回调
     */
    public void report(JSONObject data, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        Context context = AdCoreContext.getContext();
        if (context == null) {
            if (errorListener != null) {
                // This runs synchronously on the caller's thread and no request is made; with a
                // null error listener the failure is silent.
                errorListener.onErrorResponse(new VolleyError("ad sdk not initialized"));
            }
            return;
        }
        NetRequest.builder(context)
                .url(NetRequestHelper.getHost(true) + PATH_REPORT)
                .json(data)
                .success(listener)
                .fail(errorListener)
                .build()
                .request();
    }

}
