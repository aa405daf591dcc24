/*
 * Non-instantiable holder of one static method that ignores both of its byte-array arguments.
 */
package com.syvetor.vipgift;

/**
 * 隐藏字符串的入口。本工程不带解码：无论传入什么字节都返回空字符串。
 */
public final class l {
    private l() {
    }

    public static String li1llI1ll(byte[] data, byte[] key) {
        return "";
    }
}
