/*
 * Static access to the debug flag, the application context and the current server address.
 */
package com.syvetor.basis.utils;

import android.content.Context;

import com.syvetor.basis.BasisConfig;
import com.syvetor.basis.net.NetRequestHelper;

/**
 * 调试相关：是否调试包、当前服务器地址、全局Context
 */
public class DebugUtils {

    public static boolean isDebug() {
        return BasisConfig.DEBUG;
    }

    public static boolean isDebugMode() {
        return isDebug();
    }

    public static Context getContext() {
        return AppHelper.getApplication();
    }

    /** 当前使用的服务器地址（调试时可切换） */
    public static String getBaseHost() {
        // Returns the cached raw address, without the trailing slash that getHost adds.
        return NetRequestHelper.getServerUrl(true);
    }
}
