package com.bytedance.applog;

/**
 * 火山引擎 AppLog SDK 的数据监听（com.bytedance.applog.IDataObserver）的替身（stand-in）：设备 id 取到时回调。
 * 只有代码用到的成员。
 */
public interface IDataObserver {
    void onIdLoaded(String did, String iid, String ssid);
}
