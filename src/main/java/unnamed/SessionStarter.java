/*
 * Stores a fresh random UUID and the current time in milliseconds into GlobalValues; each call
 * replaces both values and so starts a new session.
 */
package unnamed;

import java.util.UUID;

/**
 * 开始一次统计会话：新的会话 id 与开始时间放进 GlobalValues，之后每条统计事件都带上它们
 */
public final class SessionStarter {

    private SessionStarter() {
    }

    public static void start() {
        GlobalValues.getValues().put("session_id", UUID.randomUUID().toString());
        GlobalValues.getValues().put("session_start_time", System.currentTimeMillis());
    }
}
