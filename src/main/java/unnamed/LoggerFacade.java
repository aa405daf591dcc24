package unnamed;

/**
 * 应用的日志入口：启动时装上按配置输出的 LoggerAdapter
 */
public class LoggerFacade {
    private static volatile LoggerAdapter logger;

    public static void setLogger(LoggerAdapter adapter) {
        logger = adapter;
    }
}
