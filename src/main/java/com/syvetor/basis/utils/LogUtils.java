/*
 * Logging facade whose many aliases each forward to LogHelper at debug, info, warn or error level.
 * Whether anything is printed is decided by LogHelper.isEnabled.
 */
package com.syvetor.basis.utils;

import com.syvetor.basis.crashreport.LogHelper;

/**
 * 日志工具，只在调试模式下输出，实际打印交给 LogHelper
 */
public class LogUtils {

    /** 是否输出日志（调试模式） */
    public static boolean isDebug() {
        return LogHelper.isEnabled();
    }

    public static void logD(String tag, String msg) {
        LogHelper.debug(tag, msg);
    }

    public static void logI(String tag, String msg) {
        LogHelper.info(tag, msg);
    }

    public static void d(String tag, String msg) {
        LogHelper.debug(tag, msg);
    }

    public static void debug(String tag, String msg) {
        LogHelper.debug(tag, msg);
    }

    public static void logd(String tag, String msg) {
        LogHelper.debug(tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        LogHelper.debug(tag, msg);
    }

    public static void log(String tag, String msg) {
        LogHelper.debug(tag, msg);
    }

    public static void l(String tag, String msg) {
        LogHelper.debug(tag, msg);
    }

    public static void i(String tag, String msg) {
        LogHelper.info(tag, msg);
    }

    public static void info(String tag, String msg) {
        LogHelper.info(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        LogHelper.info(tag, msg);
    }

    public static void logEvent(String tag, String msg) {
        LogHelper.info(tag, msg);
    }

    public static void logMessage(String msg) {
        // No tag is passed, so LogHelper decides how a message without a tag is shown.
        LogHelper.info(null, msg);
    }

    public static void warn(String tag, String msg) {
        LogHelper.warn(tag, msg);
    }

    /**
     * 错误日志，内容可以是文字或异常，异常连同堆栈一起输出
     */
    public static void e(String tag, Object... contents) {
        // Plain values are joined with single spaces and the result is trimmed. An Object[]
        // argument is flattened one level. Only the last Throwable is kept and passed on with its
        // stack. Example: e(TAG, "load", ex, "id", 5) logs "load id 5" together with ex.
        StringBuilder msg = new StringBuilder();
        Throwable tr = null;
        for (Object content : contents) {
            if (content instanceof Throwable) {
                tr = (Throwable) content;
            } else if (content instanceof Object[]) {
                for (Object item : (Object[]) content) {
                    msg.append(item).append(' ');
                }
            } else {
                msg.append(content).append(' ');
            }
        }
        // Without a Throwable the two-argument error overload is used.
        if (tr != null) {
            LogHelper.error(tag, msg.toString().trim(), tr);
        } else {
            LogHelper.error(tag, msg.toString().trim());
        }
    }
}
