/*
 * Writes a message as an error log through ContentSdkLog.error.
 */
package com.telmeno.core.contentsdk.base;

/**
 * ContentSdkLog 的别名：log 即输出错误日志
 */
public class ContentSdkErrorLog {

    public static void log(String message) {
        ContentSdkLog.error(message);
    }
}
