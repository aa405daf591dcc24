package unnamed;

/**
 * 默认日志记录器，用于处理事件并将其记录到指定的日志目标
 *
 * <p>该类实现了 {@link EventListener2} 接口，通过 {@link LogTarget} 处理记录日志事件
 */
public class DefaultLogger implements EventListener2 {
    /**
     * 记录目标
     *
     * <p>该字段保存日志目标的引用，用于将事件日志发送到指定的目标
     */
    private final LogTarget logTarget;

    /**
     * 构造函数，使用默认的日志目标初始化 {@link DefaultLogger}
     */
    public DefaultLogger() {
        this.logTarget = LoggerFactory.getInstance().getLogTarget();
    }

    /**
     * 构造函数，使用指定的日志目标初始化 {@link DefaultLogger}
     *
     * @param logTarget 记录目标，经 {@link CrashReporter#wrap} 处理后保存
     */
    public DefaultLogger(LogTarget logTarget) {
        this.logTarget = CrashReporter.wrap(logTarget);
    }

    /**
     * 处理事件的接口方法，通过日志目标记录事件
     *
     * @param event     事件类型
     * @param tag       标签，用于标识事件的来源
     * @param extra     额外信息
     */
    @Override
    public void onEvent(int event, String tag, String extra) {
        // 将事件记录到日志目标
        this.logTarget.log(event, tag, extra);
    }

    /**
     * 事件验证方法
     *
     * @param event     事件类型
     * @param tag       标签，用于标识事件的来源
     * @return 始终返回 true
     */
    @Override
    public boolean onCheck(int event, String tag) {
        return true;
    }
}
