/*
 * Same shape as LogTarget: println takes a priority, a tag and the text.
 */
package unnamed;

/**
 * 日志输出
 */
public interface Logger {

    void println(int priority, String tag, String msg);
}
