/*
 * Uploads ad statistics events, one request per event. getInstance lazily creates a process-wide
 * instance bound to the application context. Until some caller supplies a context it returns a
 * context-less fallback whose sendEvent does nothing. Upload failures are only logged, and
 * successful replies are ignored.
 */
package com.telmeno.core.adcore.ad.controller;

import android.content.Context;

import com.syvetor.basis.net.NetRequestHelper;
import com.telmeno.core.base.net.NetRequest;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LogUtil;

/**
 * 广告统计事件上报：每个事件带着名字和属性发给服务端，地址取本机设置的服务器（NetRequestHelper.getServerUrl）
 */
public class StatisticsController {
    static final String PATH_EVENT = "api/ad/statistics/event";
    private static final String TAG = "StatisticsController";

    /** SDK 未初始化（没有 Context）时用的实例，不上报 */
    private static final StatisticsController NONE = new StatisticsController(null);
    /**
     * volatile so that the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile StatisticsController instance;

    private final Context context;

    private StatisticsController(Context context) {
        // Prefers the application context, so the singleton does not keep a shorter-lived context
        // alive. It falls back to the given context when that has no application context.
        this.context = context != null && context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static StatisticsController getInstance(Context context) {
        // A null context never creates the instance, so callers get NONE until a real context is
        // passed. After that, every call returns the same instance whatever context it passes.
        if (instance == null && context != null) {
            synchronized (StatisticsController.class) {
                if (instance == null) {
                    instance = new StatisticsController(context);
                }
            }
        }
        return instance != null ? instance : NONE;
    }

    /**
     * 上报一个事件
     *
     * @param eventName  事件名
     * @param properties 事件属性（已含公共属性）
     */
    public void sendEvent(String eventName, JSONObject properties) {
        // NONE has a null context, so this check is what makes it a no-op. Events without a name
        // are dropped too.
        if (context == null || eventName == null) {
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("event", eventName);
            // A null properties argument is sent as an empty object, so the body always carries
            // both keys.
            body.put("properties", properties != null ? properties : new JSONObject());
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // The success callback is empty, and a failure is only logged with the event name; the
        // event is not queued or sent again.
        NetRequest.builder(context)
                .url(NetRequestHelper.getHost(true) + PATH_EVENT)
                .json(body)
                .success(response -> {
                })
                .fail(error -> LogUtil.error(TAG, eventName + " upload failed: " + error))
                .build()
                .request();
    }

}
