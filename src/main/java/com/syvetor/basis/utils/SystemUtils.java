/*
 * Maps the phone's ROM, as detected by RomUtils, to one of the SYSTEM_* codes, and uses that code
 * to decide whether the notification small icon is drawn in color.
 */
package com.syvetor.basis.utils;

import com.blankj.utilcode.util.RomUtils;

/**
 * 手机系统（厂商 ROM）的判断，通知栏按它选图标和常驻方式
 */
public class SystemUtils {
    public static final int SYSTEM_OTHER = 0;
    public static final int SYSTEM_XIAOMI = 1;
    public static final int SYSTEM_HUAWEI = 2;
    public static final int SYSTEM_OPPO = 3;
    public static final int SYSTEM_VIVO = 4;
    public static final int SYSTEM_MEIZU = 5;

    /** 当前手机的系统类型，见 SYSTEM_* */
    public static int getSystemType() {
        // The checks run in a fixed order and the first match wins. A ROM that matches none of
        // them gives SYSTEM_OTHER, which is 0.
        if (RomUtils.isXiaomi()) {
            return SYSTEM_XIAOMI;
        }
        if (RomUtils.isHuawei()) {
            return SYSTEM_HUAWEI;
        }
        if (RomUtils.isOppo()) {
            return SYSTEM_OPPO;
        }
        if (RomUtils.isVivo()) {
            return SYSTEM_VIVO;
        }
        if (RomUtils.isMeizu()) {
            return SYSTEM_MEIZU;
        }
        return SYSTEM_OTHER;
    }

    /** 通知栏小图标用彩色图（小米的通知栏显示彩色小图标，其他系统只显示剪影） */
    public static boolean useColoredSmallIcon() {
        // Each call runs the whole ROM detection again; the result is not cached.
        return getSystemType() == SYSTEM_XIAOMI;
    }
}
