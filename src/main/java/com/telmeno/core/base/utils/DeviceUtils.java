/*
 * Small device helpers: a shared random source for sequence numbers, the device id read from
 * AdCoreContext, and a setCustomTag that stores nothing.
 */
package com.telmeno.core.base.utils;

import com.telmeno.core.adcore.core.AdCoreContext;

import java.util.Random;

/**
 * 设备相关的小工具
 */
public class DeviceUtils {
    /**
     * One Random instance serves every call instead of a new one being created each time.
     */
    private static final Random random = new Random();

    /** 一个非负随机数（用作一条广告链的序号） */
    public static int nextRandomInt() {
        // nextInt(Integer.MAX_VALUE) returns a value from 0 to Integer.MAX_VALUE - 1, so the
        // result is never negative.
        return random.nextInt(Integer.MAX_VALUE);
    }

    /** 设备标识（SDK 未初始化时为空串） */
    public static String getDeviceId() {
        return AdCoreContext.getDeviceId();
    }

    /** 网页的 User-Agent，作为设备的自定义标记（没有读取方，不保存） */
    public static void setCustomTag(String tag) {
    }
}
