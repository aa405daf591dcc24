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
}
