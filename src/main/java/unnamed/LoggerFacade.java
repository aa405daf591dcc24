/*
 * Static entry point with a single method, setLogger, which takes a LoggerAdapter.
 */
package unnamed;

/**
 * 应用的日志入口：启动时交来按配置输出的 LoggerAdapter（没有经这里输出的日志，不保存）
 */
public class LoggerFacade {
    public static void setLogger(LoggerAdapter adapter) {
    }
}
