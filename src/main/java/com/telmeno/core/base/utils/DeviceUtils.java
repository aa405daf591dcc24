package com.telmeno.core.base.utils;

import java.util.Random;

/**
 * 设备相关的小工具
 */
public class DeviceUtils {
    private static final Random random = new Random();

    /** 一个非负随机数（用作一条广告链的序号） */
    public static int nextRandomInt() {
        return random.nextInt(Integer.MAX_VALUE);
    }
}
