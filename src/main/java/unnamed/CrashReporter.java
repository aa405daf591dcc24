/*
 * Keeps logging from throwing RuntimeException into callers: wrap returns a LogTarget lambda that
 * forwards to the target and drops such exceptions, and log does the same around BuglyLog.i.
 */
package unnamed;

/**
 * 日志输出的保护：输出目标出错时不影响调用方
 */
public class CrashReporter {

    public static LogTarget wrap(LogTarget target) {
        return (priority, tag, message) -> {
            try {
                target.log(priority, tag, message);
            } catch (RuntimeException ignored) {
            }
        };
    }

    /** 把一行日志留给崩溃上报（Bugly 的日志缓存）；出错时忽略 */
    public static void log(String message) {
        try {
            com.tencent.bugly.crashreport.BuglyLog.i(CrashReporter.class.getSimpleName(), message);
        } catch (RuntimeException ignored) {
        }
    }
}
