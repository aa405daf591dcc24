package com.bytedance.applog;

import android.util.Log;

import org.json.JSONObject;

/**
 * 火山引擎 AppLog SDK（com.bytedance.applog.AppLog）的替身（stand-in）：没有 SDK，只记下事件。
 * 只有代码调用到的成员。
 */
public class AppLog {
    private static final String TAG = "AppLog";
    private static final java.util.List<IDataObserver> OBSERVERS = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** 未初始化 SDK 时没有应用 id */
    public static String getAid() {
        return "";
    }

    /** 未初始化 SDK 时没有设备 id */
    public static String getDid() {
        return "";
    }

    /** 没有 SDK，设备 id 不会到来，监听只记下 */
    public static void addDataObserver(IDataObserver observer) {
        OBSERVERS.add(observer);
    }

    public static void onEventV3(String event, JSONObject params) {
        Log.d(TAG, event + " " + params);
    }
}
