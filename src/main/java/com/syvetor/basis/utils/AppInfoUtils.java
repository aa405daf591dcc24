/*
 * Returns the configured default server as the app prefix, bypassing any server switched during
 * debugging.
 */
package com.syvetor.basis.utils;

import android.content.Context;

import unnamed.AppConstants;

/**
 * 应用信息。
 */
public final class AppInfoUtils {
    private AppInfoUtils() {
    }

    /** 应用服务器地址前缀（配置中的默认服务器） */
    public static String getAppPrefix(Context context) {
        return AppConstants.DEFAULT_SERVER;
    }
}
