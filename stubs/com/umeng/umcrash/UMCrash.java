/*
 * 替身（stand-in）：代替友盟 U-APM 崩溃 SDK（umcrash）的 UMCrash，该 SDK 不在本机可用的仓库里。
 * 只记下应用版本与崩溃时取附加信息的回调，不采集、不上报崩溃。
 */
package com.umeng.umcrash;

public class UMCrash {
    private static String appVersion;
    private static String subVersion;
    private static String buildId;
    private static UMCrashCallback callback;

    public static void setAppVersion(String version, String sub, String build) {
        appVersion = version;
        subVersion = sub;
        buildId = build;
    }

    public static void registerUMCrashCallback(UMCrashCallback crashCallback) {
        callback = crashCallback;
    }
}
