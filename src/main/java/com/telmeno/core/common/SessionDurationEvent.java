/*
 * Immutable EventBus event that carries a stay duration in milliseconds and that day's open count.
 */
package com.telmeno.core.common;

/**
 * 使用时长事件（EventBus）：本次在主页面停留的毫秒数与当天打开主页面的次数
 */
public class SessionDurationEvent {
    private final long durationMillis;
    /**
     * Both values are stored as given; no range is checked.
     */
    private final int dailyCount;

    public SessionDurationEvent(long durationMillis, int dailyCount) {
        this.durationMillis = durationMillis;
        this.dailyCount = dailyCount;
    }

    public long getDurationMillis() {
        return durationMillis;
    }

    public int getDailyCount() {
        return dailyCount;
    }
}
