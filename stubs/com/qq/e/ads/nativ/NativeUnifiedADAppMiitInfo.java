/*
 * 替身（stand-in）：代替广点通 SDK 的下载类广告的应用信息（工信部要求展示的六要素）。只有代码用到的成员。
 */
package com.qq.e.ads.nativ;

public class NativeUnifiedADAppMiitInfo {
    private final String appName;

    public NativeUnifiedADAppMiitInfo(String appName) {
        this.appName = appName;
    }

    public String getAppName() {
        return appName;
    }

    public String getAuthorName() {
        return appName + " developer";
    }

    /**
     * This version is fixed, whereas the SDK reports the downloaded app's version.
     */
    public String getVersionName() {
        return "1.0";
    }

    public String getPrivacyAgreement() {
        return null;
    }

    public String getPermissionsUrl() {
        return null;
    }
}
