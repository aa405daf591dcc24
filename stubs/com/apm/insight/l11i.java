/*
 * 替身（stand-in）：代替 APMInsight 崩溃 SDK 中混淆过的全局上下文（com.apm.insight.l11i）。
 * 只有 SDK 初始化后才有上下文；本替身没有 SDK 初始化，返回 null（CrashManager 按"未初始化"处理）。
 */
package com.apm.insight;

import android.content.Context;

public class l11i {

    public static Context l11i() {
        return null;
    }

    private static final DeviceIds DEVICE_IDS = new DeviceIds();
    private static final AppLogBridge APP_LOG = new AppLogBridge();

    /** SDK 记下的设备 id（did） */
    public static DeviceIds illIIl() {
        return DEVICE_IDS;
    }

    /** SDK 从统计 SDK（AppLog）取 id 的入口 */
    public static AppLogBridge li1llI1ll() {
        return APP_LOG;
    }

    public static class DeviceIds {
        private volatile String did;

        /** 是否已经有 did */
        public boolean l() {
            return did != null;
        }

        /** 记下 did */
        public void li1llI1ll(String did) {
            this.did = did;
        }
    }

    public static class AppLogBridge {
        /** 统计 SDK 给出的设备 id；没有统计 SDK 时为空 */
        public String lIii1i() {
            return com.bytedance.applog.AppLog.getDid();
        }
    }
}
