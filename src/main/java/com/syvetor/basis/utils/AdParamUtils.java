/*
 * Reads the ad-parameter values from the shared app config on each call, without caching.
 */
package com.syvetor.basis.utils;

import unnamed.SharedConfig;

/**
 * 交给广告 SDK 的附加参数，取自应用配置（assets/app_config.properties）。
 */
public final class AdParamUtils {
    private AdParamUtils() {
    }

    public static String getValue() {
        return SharedConfig.getInstance().getConfig().getString("AD_PARAM_VALUE");
    }

    public static boolean isEnabled() {
        // Only the exact value 1 enables it; 0 and 2 both give false.
        return SharedConfig.getInstance().getConfig().getInt("AD_PARAM_ENABLED") == 1;
    }

    public static String getExtra() {
        return SharedConfig.getInstance().getConfig().getString("AD_PARAM_EXTRA");
    }
}
