/*
 * Declares a logging contract. Level methods take either plain text or a prefix with varargs, and
 * tag returns a Logger2 so calls can be chained.
 */
package unnamed;

public interface Logger2 {
  void warn(String prefix, Object... args);

  void info(String text);

  void infoWithArgs(String prefix, Object... args);

  void debug(String text);

  void debugWithArgs(String prefix, Object... args);

  void error(String prefix, Object... args);

  void verbose(String prefix, Object... args);

  Logger2 tag(String pTag);

  void clear();

  void log(int priority, String tag, String message, Throwable t);

  void addAdapter(EventListener2 logEventListener2);

  void json(Object jsonString);

  void fatal(String prefix, Object... args);

  void logThrowable(Throwable throwable, String prefix, Object... tagWithArgs);
}
