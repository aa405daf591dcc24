package com.google.vrtoolkit.cardboard.sensors;

/**
 * Clock backed by {@link System#nanoTime()}.
 */
public final class l1I1 implements li1llI1ll {
    /**
     * Returns {@link System#nanoTime()}.
     */
    @Override
    public final long li1llI1ll() {
        return System.nanoTime();
    }
}
