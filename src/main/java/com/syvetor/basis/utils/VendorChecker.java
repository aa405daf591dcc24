/*
 * Exposes the debug-build flag from DebugUtils, and the product code from AppConstants as the app
 * key.
 */
package com.syvetor.basis.utils;

import unnamed.AppConstants;

/** 产品标识与调试开关：接口的 appKey 取应用配置的产品编码，调试开关只在调试包打开 */
public class VendorChecker {

    /** 调试包才走调试设置（如假广告开关） */
    public static boolean check() {
        return DebugUtils.isDebug();
    }

    public static String getAppKey() {
        return AppConstants.productCode;
    }
}
