/*
 * Calendar-based date comparisons in the device's default time zone.
 */
package com.syvetor.basis.utils;

import java.util.Calendar;

/** 日期工具 */
public class DateUtil {

    /** 两个时间戳是否在本地时区的同一天 */
    public static boolean isSameDay(long time1, long time2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(time1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(time2);
        // Compares year plus day of year. The last day of one year and the first day of the next
        // differ in YEAR, so they count as different days even when an hour apart.
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }
}
