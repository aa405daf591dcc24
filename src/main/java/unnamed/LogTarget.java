/*
 * Sink receiving an int priority, a tag and a message for each line.
 */
package unnamed;

/**
 * 日志的输出目标
 */
public interface LogTarget {

    void log(int priority, String tag, String message);
}
