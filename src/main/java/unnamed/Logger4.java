/*
 * Static logging helper that formats messages and writes them to Android's log under one tag. Two
 * volatile switches control output: enabled silences everything, and debugEnabled also gates debug
 * output. Every public method funnels into println, which applies the switches, formats and then
 * writes.
 */
package unnamed;

import android.util.Log;

/**
 * description ：Log tool.
 **/
public final class Logger4 {

    private static final String TAG = com.nostra13.universalimageloader.core.ImageLoader.TAG;

    private static final String LOG_FORMAT = "";

    /**
     * Both flags are volatile, so a change made on one thread is seen by logging calls on other
     * threads.
     */
    private static volatile boolean enabled = true;
    private static volatile boolean debugEnabled;

    private Logger4() {
        // no instance
    }

    @Deprecated
    public static void enable() {
        setEnabled(true);
    }

    @Deprecated
    public static void disable() {
        setEnabled(false);
    }

    public static void setDebugEnabled(boolean debugEnabled) {
        Logger4.debugEnabled = debugEnabled;
    }

    public static void setEnabled(boolean enabled) {
        Logger4.enabled = enabled;
    }

    public static void debug(String format, Object... args) {
        // Debug output needs both switches on, because println also checks enabled.
        if (debugEnabled) {
            println(Log.DEBUG, null, format, args);
        }
    }

    public static void info(String format, Object... args) {
        println(Log.INFO, null, format, args);
    }

    public static void warn(String format, Object... args) {
        println(Log.WARN, null, format, args);
    }

    public static void error(Throwable t) {
        println(Log.ERROR, t, null);
    }

    public static void error(String format, Object... args) {
        println(Log.ERROR, null, format, args);
    }

    public static void error(Throwable t, String format, Object... args) {
        println(Log.ERROR, t, format, args);
    }

    private static void println(int priority, Throwable t, String format, Object... args) {
        if (!enabled) {
            return;
        }
        // Formatting happens only when args are given, so a message containing a percent sign and
        // no args is logged unchanged.
        if (args.length > 0) {
            format = String.format(format, args);
        }
        if (t != null) {
            // When only a Throwable is passed, its message is used as the text.
            if (format == null) {
                format = t.getMessage();
            }
            format = String.format(LOG_FORMAT, format, Log.getStackTraceString(t));
        }
        Log.println(priority, TAG, format);
    }

}
