package unnamed;

public class LoggerAdapter implements EventListener2 {
  private final LogTarget logger;

  public LoggerAdapter() {
    this.logger = LoggerFactory.getInstance().getLogTarget();
  }

  public LoggerAdapter(LogTarget logger) {
    this.logger = CrashReporter.wrap(logger);
  }

  @Override
  public void onEvent(int event, String tag, String message) {
    logger.log(event, tag, message);
  }

  @Override
  public boolean onCheck(int event, String tag) {
    return true;
  }
}
