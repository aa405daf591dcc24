/*
 * Event listener that forwards each event to a LogTarget. onCheck defers to isLoggable, which
 * accepts everything unless a subclass overrides it.
 */
package unnamed;

public class LoggerAdapter implements EventListener2 {
  private final LogTarget logger;

  public LoggerAdapter() {
    this.logger = LoggerFactory.getInstance().getLogTarget();
  }

  public LoggerAdapter(LogTarget logger) {
    // A supplied target is passed through CrashReporter.wrap rather than stored as given.
    this.logger = CrashReporter.wrap(logger);
  }

  /** 按配置的标签输出到系统日志；子类用 isLoggable 决定哪些输出 */
  public LoggerAdapter(LoggerConfig config) {
    this(new LogTarget() {
      @Override
      public void log(int priority, String tag, String message) {
        // The config tag is read on every call, so later changes take effect. A null or empty tag
        // falls back to the caller's tag.
        android.util.Log.println(priority, config.getTag() == null || config.getTag().isEmpty() ? tag : config.getTag(), message);
      }
    });
  }

  public boolean isLoggable(int priority, String tag) {
    return true;
  }

  @Override
  public void onEvent(int event, String tag, String message) {
    logger.log(event, tag, message);
  }

  @Override
  public boolean onCheck(int event, String tag) {
    return isLoggable(event, tag);
  }
}
