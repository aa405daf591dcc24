/*
 * Eager singleton holding one LogTarget; each call is passed straight to android.util.Log.println
 * with the same priority, tag and message.
 */
package unnamed;

import android.util.Log;

/**
 * 默认的日志输出目标：系统日志
 */
public class LoggerFactory {
    private static final LoggerFactory INSTANCE = new LoggerFactory();

    private final LogTarget logTarget = Log::println;

    public static LoggerFactory getInstance() {
        return INSTANCE;
    }

    public LogTarget getLogTarget() {
        return logTarget;
    }
}
