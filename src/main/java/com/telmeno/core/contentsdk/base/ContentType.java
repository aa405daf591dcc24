package com.telmeno.core.contentsdk.base;

/**
 * 内容的来源类型。
 */
public enum ContentType {
    /**
     * Source types of content; UNKNOWN covers anything not recognised.
     */
    UNKNOWN,
    /** 百度资讯 */
    INFO_BAIDU
}
