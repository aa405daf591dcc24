/*
 * Holds only a nested value type that pairs an ad module's version code with its version name.
 */
package com.telmeno.core.adcore.ad.loader;

/**
 * 广告模块文件信息
 */
public class TrimPathAggregator {

    public static class AdFileInfo {
        public final int versionCode;
        private final String versionName;

        public AdFileInfo(int versionCode, String versionName) {
            this.versionCode = versionCode;
            this.versionName = versionName;
        }

        public String getVersionName() {
            return versionName;
        }
    }
}
