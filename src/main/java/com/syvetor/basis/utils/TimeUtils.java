/*
 * Subclass that exposes the inherited format under the name formatTime.
 */
package com.syvetor.basis.utils;

/**
 * 时间格式化（笔记列表用），同 TimeFormatter
 */
public class TimeUtils extends TimeFormatter {

    public static String formatTime(long timeMillis) {
        return format(timeMillis);
    }
}
