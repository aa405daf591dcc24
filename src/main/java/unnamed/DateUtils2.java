/*
 * Converts date strings and Unix-second timestamps to Date objects, compares two dates and formats
 * the current time. Parse failures return null instead of throwing. Each pattern-based method
 * builds a new SimpleDateFormat on every call.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类，提供日期解析和处理功能
 */
public class DateUtils2 {
    private static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * 解析日期字符串，支持HTTP日期格式和Unix时间戳格式
     *
     * @param dateString 要解析的日期字符串
     * @return 解析后的Date对象，解析失败则返回null
     */
    public static Date parseDateString(String dateString) {
        // 检查字符串是否不包含GMT，如果是则处理为Unix时间戳
        if (dateString.indexOf("GMT") < 0){
            // Text without "GMT" must be whole seconds since the epoch: "1700000000" becomes
            // 1700000000000 ms. Any other text, including a blank string, makes Long.valueOf throw
            // and yields null. A null argument throws at indexOf, before this try.
            try {
                long unixTimestamp = Long.valueOf(dateString);
                Date date = new Date(unixTimestamp * 1000);
                return date;
            } catch (Exception e){
                return null;
            }
        }

        // HTTP日期格式
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'",
                Locale.US);
        // The pattern needs a literal GMT suffix and English day and month names, and parsing in
        // GMT keeps the result independent of the device time zone.
        format.setTimeZone(java.util.TimeZone.getTimeZone("GMT"));

        try {
            return format.parse(dateString.trim());
        } catch (ParseException ignore) {
            ignore.printStackTrace();
            return null;
        }
    }


    /**
     * 判断当前日期是否在指定日期之后
     * @param curDate 当前日期
     * @param expireDate 过期日期/比较日期
     * @return 如果当前日期在过期日期之后返回true，否则返回false
     */
    public static boolean isAfter(Date curDate, Date expireDate) {
        // 检查输入参数是否为null
        if (curDate == null || expireDate == null) {
            // Returns false for a null date, and also when both times are equal, because the
            // difference must be strictly positive.
            return false;
        }
        // 计算时间差，判断当前日期是否在过期日期之后
        return curDate.getTime() - expireDate.getTime() > 0;
    }


    /**
     * Parses in the default time zone and returns null for text that does not match yyyy-MM-dd
     * HH:mm:ss.
     */
    public static Date parseDateTime(String dateTimeStr) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            return sdf.parse(dateTimeStr);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Date fromUnixSeconds(Long timestampSeconds) {
        // A null timestampSeconds throws while unboxing inside this try, so it is caught and null
        // is returned.
        try {
            // 秒转毫秒
            return new Date(timestampSeconds * 1000L);
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 格式化当前时间为字符串
     * 使用yyyy-MM-dd HH:mm:ss格式
     *
     * @return 格式化后的时间字符串
     */
    public static String formatNow() {
        // Uses the device clock and default time zone, unlike LocalFlagStore.saveCurrentTime,
        // which reads ServerClock.
        String pattern = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(new Date());
    }

}
