/*
 * Routes log records to listeners: logFatal binds this instance to an appId in a static map that
 * getLogger reads, and writeRecord builds an Event with that appId, the merged tags and the
 * formatted message, sends it to ListenerRegistry's global dispatch and then to any listener keyed
 * by the appId. Until logFatal runs, events carry a null appId.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 日志实现路由
 */
public abstract class BaseLogger implements Logger3 {
    /**
     * Shared by all instances; binding a second logger to the same appId replaces the first, and a
     * null appId makes ConcurrentHashMap throw NullPointerException.
     */
    private static final Map<String, Logger3> loggers = new ConcurrentHashMap<>();
    private static final char PLACEHOLDER_CHAR = ' ';

    private final List<String> tags = new ArrayList<>();
    private String appId;

    public BaseLogger() {
        // Each instance starts with one tag such as "logger@12345", which mergeTags always puts
        // first.
        tags.add("logger@" + hashCode());
    }

    @Override
    public void logFatal(String appId) {
        this.appId = appId;
        loggers.put(appId, this);
        logVerbose("Current logger bind to appId {}", appId);
    }

    public static Logger3 getLogger(String appId) {
        return loggers.get(appId);
    }

    protected void writeRecord(int logLevel, int code, List<String> moduleTags, Throwable throwable, String format, Object... args) {
        // Returns before any tag merging or formatting work, so the keyed listener is not
        // consulted either.
        if (ListenerRegistry.isEmpty()) {
            return;
        }
        Event event = Event.builder()
                .withAppId(appId)
                .withLevel(logLevel)
                .withType(code)
                .withThread(Thread.currentThread().getName())
                .withThrowable(throwable)
                .withTags(mergeTags(moduleTags))
                .withMessage(formatMessage(format, args))
                .build();
        ListenerRegistry.dispatchEvent(event);

        ResultCallback4 listener = ListenerRegistry.getKeyedListener(appId);
        if (listener != null) {
            listener.onResult(event);
        }
    }

    protected List<String> mergeTags(List<String> moduleTags) {
        if (moduleTags == null || moduleTags.size() <= 0) {
            return tags;
        }
        List<String> result = new ArrayList<>();
        result.addAll(tags);
        result.addAll(moduleTags);
        return result;
    }

    protected String formatMessage(String format, Object... args) {
        try {
            StringBuilder builder = new StringBuilder();
            // Placeholders fill left to right: "a{}b{}" with args ("x") gives "axb", because the
            // unmatched second placeholder is skipped by i++; a null arg becomes "", and any
            // exception returns the raw format.
            if (args == null || args.length == 0 || !format.contains("{}")) {
                builder.append(format);
            } else {
                int length = format.length();
                int argCursor = 0;
                for (int i = 0; i < length; i++) {
                    char thisChar = format.charAt(i);
                    char nextChar = (i < (length - 1)) ? format.charAt(i + 1) : PLACEHOLDER_CHAR;

                    if (thisChar == '{' && nextChar == '}') {
                        if (argCursor < args.length) {
                            builder.append(stringOf(args[argCursor]));
                            argCursor++;
                        }
                        i++;
                    } else {
                        builder.append(thisChar);
                    }
                }
            }
            return builder.toString();
        } catch (Throwable ignore) {
            return format;
        }
    }

    private String stringOf(Object arg) {
        return arg != null ? arg.toString() : "";
    }

}
