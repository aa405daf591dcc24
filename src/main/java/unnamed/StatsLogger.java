/*
 * Debug-logs the message with the data's JSON appended directly, or the message alone when data is
 * null.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 统计数据的调试日志
 */
public class StatsLogger {

    public static void log(String tag, String message, JSONObject data) {
        LogUtil.debug(tag, message + (data != null ? data.toString() : ""));
    }
}
