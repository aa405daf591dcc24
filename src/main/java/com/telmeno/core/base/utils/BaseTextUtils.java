/*
 * Text helper that turns a null string into an empty one.
 */
package com.telmeno.core.base.utils;

/**
 * 文本小工具
 */
public class BaseTextUtils {

    /** 空值换成空串（protobuf 的字符串字段不收 null） */
    public static String safeString(String text) {
        return text == null ? "" : text;
    }
}
