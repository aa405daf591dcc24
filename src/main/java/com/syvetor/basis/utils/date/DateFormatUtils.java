/*
 * Adds DateStyle-based formatting and a whole-day difference between two date strings to the
 * inherited DateFormatUtil.
 */
package com.syvetor.basis.utils.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import unnamed.DateFormatUtil;

/**
 * 日期格式化和天数计算，格式化沿用 DateFormatUtil
 */
public class DateFormatUtils extends DateFormatUtil {

    public static String format(Date date, DateStyle style) {
        return formatDate(date, style.getValue());
    }

    /**
     * 两个日期（formatDate 的格式）相差的天数：date - fromDate
     *
     * @return 日期解析失败时返回 -1
     */
    public static int daysBetween(String date, String fromDate) {
        // Parses with the inherited DEFAULT_PATTERN. A new SimpleDateFormat per call avoids
        // sharing a formatter that is not thread-safe.
        SimpleDateFormat format = new SimpleDateFormat(DEFAULT_PATTERN, Locale.getDefault());
        try {
            // Both dates are moved to local midnight, so the time of day is ignored.
            long diff = startOfDay(format.parse(date)) - startOfDay(format.parse(fromDate));
            // Rounding absorbs 23-hour or 25-hour days around daylight-saving changes; for
            // example, a 23-hour gap counts as 1 day. A fromDate later than date gives a negative
            // count.
            return (int) Math.round(diff / (24 * 60 * 60 * 1000.0));
        } catch (ParseException | IllegalArgumentException e) {
            return -1;
        }
    }

    public static int dateDiff(String date, String fromDate) {
        return daysBetween(date, fromDate);
    }

    private static long startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
