/*
 * Static helpers for device fields: the trimmed manufacturer name, and screen width and height
 * mapped back to the natural orientation from a Surface rotation value.
 */
package com.telmeno.core.sensorsdata;

import android.os.Build;
import android.text.TextUtils;
import android.view.Surface;

/**
 * 神策公共属性里的设备信息：厂商、按自然方向的屏幕宽高
 */
public class SensorsDeviceHelper {

    /** 设备厂商，取不到时为 UNKNOWN */
    public static String getDeviceInfo() {
        String manufacturer = Build.MANUFACTURER;
        return TextUtils.isEmpty(manufacturer) ? "UNKNOWN" : manufacturer.trim();
    }

    /** 竖直（自然）方向的屏幕宽：横屏时宽高互换 */
    public static int getScreenWidth(int rotation, int width, int height) {
        // Rotation 90 or 270 swaps the pair: with rotation 90, width 2400 and height 1080, this
        // returns 1080.
        return isNatural(rotation) ? width : height;
    }

    /** 竖直（自然）方向的屏幕高 */
    public static int getScreenHeight(int rotation, int width, int height) {
        return isNatural(rotation) ? height : width;
    }

    private static boolean isNatural(int rotation) {
        return rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180;
    }
}
