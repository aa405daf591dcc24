/*
 * Logging contract with overloads for warn, debug, info, error, verbose and fatal messages. Each
 * uses a format string with varargs. Variants with a "2" or higher suffix take a leading int
 * level. Others add a list of tags, a Throwable, or both. Info has only the plain format form.
 */
package unnamed;

import java.util.List;

public interface Logger3 {
    /**
     * The level comes first, ahead of the format and args.
     */
    void logWarn2(int level, String format, Object... args);

    void logWarn(String format, Object... args);

    void logWarn2(int level, List<String> tags, String format, Object... args);

    void logWarn(List<String> tags, String format, Object... args);

    void logDebug2(int level, String format, Object... args);

    void logDebug(String format, Object... args);

    void logDebug2(int level, List<String> tags, String format, Object... args);

    void logDebug(List<String> tags, String format, Object... args);

    void logInfo(String format, Object... args);

    void logError2(int level, String format, Object... args);

    void logError2(int level, List<String> tags, String format, Object... args);

    void logError(String format, Object... args);

    void logError(List<String> tags, String format, Object... args);

    /**
     * The Throwable sits before the varargs so it is never absorbed into the format arguments.
     */
    void logError(String format, Throwable throwable, Object... args);

    void logVerbose2(int level, String format, Object... args);

    void logVerbose2(int level, List<String> tags, String format, Object... args);

    void logVerbose(String format, Object... args);

    void logVerbose(List<String> tags, String format, Object... args);

    void logFatal4(int level, String format, Throwable throwable, Object... args);

    void logFatal3(int level, String format, Object... args);

    void logFatal6(int level, List<String> tags, String format, Throwable throwable, Object... args);

    void logFatal4(int level, List<String> tags, String format, Object... args);

    /**
     * The single fatal overload that takes a plain message with no format arguments.
     */
    void logFatal(String message);

    void logFatal4(String format, Throwable throwable, Object... args);

    void logFatal4(List<String> tags, String format, Throwable throwable, Object... args);

    void logFatal(List<String> tags, String format, Object... args);
}
