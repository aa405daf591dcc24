/*
 * Formats a millisecond timestamp with the YYYY_MM_DD_HH_MM_SS style through
 * DateFormatUtils.format.
 */
package com.syvetor.basis.utils;

import com.syvetor.basis.utils.date.DateFormatUtils;
import com.syvetor.basis.utils.date.DateStyle;

import java.util.Date;

/**
 * 时间戳格式化成 yyyy-MM-dd HH:mm:ss（日志里用）。
 */
public class TimeFormatter {

    public static String format(long timeMillis) {
        return DateFormatUtils.format(new Date(timeMillis), DateStyle.YYYY_MM_DD_HH_MM_SS);
    }
}
