/*
 * Non-instantiable class whose two static methods, decode and decrypt, ignore their byte-array
 * arguments.
 */
package com.syvetor.vipgift;

/**
 * 隐藏字符串的入口。本工程不带解码：无论传入什么字节都返回空字符串。
 */
public final class StringFog {
    private StringFog() {
    }

    public static String decode(byte[] data, byte[] key) {
        return "";
    }

    public static String decrypt(byte[] data, byte[] key) {
        return "";
    }
}
