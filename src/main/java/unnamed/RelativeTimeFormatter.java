/*
 * Formats a timestamp relative to now. A different year gives a year-month-day date, an earlier
 * day of the current year uses fullDateFormat, and today gives hours ago, minutes ago or just now
 * from localized string resources.
 */
package unnamed;

import android.content.Context;
import android.text.format.DateUtils;

import com.bytedance.common.utility.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

@Deprecated
public final class RelativeTimeFormatter implements TimeFormatter {

    private RelativeTimeFormatter() {
    }

    private final static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private final static SimpleDateFormat fullDateFormat = new SimpleDateFormat("");

    public static String formatRelativeTime(Context context, long timestampMillis) {
        if (!isSameYear(timestampMillis)) {
            return dateFormat.format(timestampMillis);
        } else if (!DateUtils.isToday(timestampMillis)) {
            return fullDateFormat.format(timestampMillis);
        } else {
            // Hour and minute counts are truncated: a 90-minute diff gives hour 1 and min 90, and
            // since the hours branch is checked first the result says 1 hour ago.
            long diff = System.currentTimeMillis() - timestampMillis;
            long hour = diff / (60 * 60 * 1000);
            long min = diff / (60 * 1000);
            // Thresholds are checked from largest to smallest. Under 60 seconds falls through to
            // just now, and so does a later time today, whose diff is negative.
            if (diff >= 60 * 60 * 1000) {
                return context.getString(R.string.hours_ago, hour);
            } else if (diff >= 60 * 1000) {
                return context.getString(R.string.minutes_ago, min);
            } else {
                return context.getString(R.string.just_now);
            }
        }
    }

    /**
     * Compares calendar years in the default time zone, reusing one Calendar for both the
     * timestamp and the current time.
     */
    public static boolean isSameYear(long timestampMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestampMillis);
        int year = calendar.get(Calendar.YEAR);
        calendar.setTimeInMillis(System.currentTimeMillis());
        int currentYear = calendar.get(Calendar.YEAR);
        return year == currentYear;
    }
}
