package com.google.vrtoolkit.cardboard.sensors;

/**
 * Clock backed by {@link System#nanoTime()}.
 */
public final class SystemClock implements Clock {
    /**
     * Returns {@link System#nanoTime()}.
     */
    @Override
    public final long nanoTime() {
        return System.nanoTime();
    }
}
