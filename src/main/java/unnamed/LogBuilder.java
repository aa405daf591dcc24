/*
 * Fluent builder that fills one Event: the constructor stamps the current time, and each setter
 * writes one field and returns this so calls chain. getLogEntry returns that same instance, so
 * setter calls made after it still change the entry already handed out.
 */
package unnamed;

import java.util.List;

public class LogBuilder {

    private final Event logEntry;

    public LogBuilder() {
        this.logEntry = new Event();
        this.time(System.currentTimeMillis());
    }

    public LogBuilder time(long time) {
        this.logEntry.setTime(time);
        return this;
    }

    public LogBuilder tag(String fragmentTag) {
        this.logEntry.setTag(fragmentTag);
        return this;
    }

    public LogBuilder message(String message) {
        this.logEntry.setMessage(message);
        return this;
    }

    public LogBuilder level(int level) {
        this.logEntry.setLevel(level);
        return this;
    }

    public LogBuilder depth(int depth) {
        this.logEntry.setDepth(depth);
        return this;
    }

    public LogBuilder lines(List<String> data) {
        this.logEntry.setLines(data);
        return this;
    }

    public LogBuilder extra(String extra) {
        this.logEntry.setExtra(extra);
        return this;
    }

    public LogBuilder throwable(Throwable throwable) {
        this.logEntry.setThrowable(throwable);
        return this;
    }

    /**
     * Returns the live entry rather than a new one on each call.
     */
    public Event getLogEntry() {
        return this.logEntry;
    }
}
