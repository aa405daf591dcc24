/*
 * Log event filled either by setters or by the nested Builder; appId, type, thread and tags have
 * no setter, so only the Builder sets them. The Builder creates one Event up front and stamps it
 * with the current time, and build returns that same object every time, so calls made after build
 * still change the event already returned.
 */
package unnamed;

import java.util.List;

/**
 * 一条日志事件：由 LogBuilder 逐项填写，或由 BaseLogger 通过 builder() 生成，交给 ListenerRegistry 分发
 */
public class Event {

    private String appId;
    private long time;
    private String tag;
    private String message;
    private int level;
    private int type;
    private int depth;
    private String thread;
    private List<String> tags;
    private List<String> lines;
    private String extra;
    private Throwable throwable;

    public static Builder builder() {
        return new Builder();
    }

    public void setTime(long time) { this.time = time; }
    public void setTag(String tag) { this.tag = tag; }
    public void setMessage(String message) { this.message = message; }
    public void setLevel(int level) { this.level = level; }
    public void setDepth(int depth) { this.depth = depth; }
    public void setLines(List<String> lines) { this.lines = lines; }
    public void setExtra(String extra) { this.extra = extra; }
    public void setThrowable(Throwable throwable) { this.throwable = throwable; }

    public static class Builder {
        private final Event event = new Event();

        public Builder() {
            // The time reflects when the Builder was created, not when build is called; setTime
            // can replace it later.
            event.time = System.currentTimeMillis();
        }

        public Builder withAppId(String appId) { event.appId = appId; return this; }
        public Builder withLevel(int level) { event.level = level; return this; }
        public Builder withType(int type) { event.type = type; return this; }
        public Builder withThread(String thread) { event.thread = thread; return this; }
        public Builder withThrowable(Throwable throwable) { event.throwable = throwable; return this; }
        public Builder withTags(List<String> tags) { event.tags = tags; return this; }
        public Builder withMessage(String message) { event.message = message; return this; }

        public Event build() {
            return event;
        }
    }
}
