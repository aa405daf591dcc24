/*
 * Provides one clock for the whole process. Once calibrate receives a server time, that time moves
 * forward with elapsedRealtime and ignores later changes to the device clock; before that,
 * System.currentTimeMillis is returned.
 */
package com.syvetor.drama.util;

import android.os.SystemClock;

public class TimeSync {
    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance.
     */
    private static volatile TimeSync instance;
    private long serverOffset;
    private boolean calibrated;

    private TimeSync() {}

    public static TimeSync getInstance() {
        if (instance == null) {
            synchronized (TimeSync.class) {
                if (instance == null) {
                    instance = new TimeSync();
                }
            }
        }
        return instance;
    }

    public synchronized long getCurrentTimeMillis() {
        if (!calibrated) return System.currentTimeMillis();
        return serverOffset + SystemClock.elapsedRealtime();
    }

    public synchronized long calibrate(long serverTime) {
        // If the server time is 1,000,000 when elapsedRealtime is 200,000, the offset stored is
        // 800,000; 5,000 ms later getCurrentTimeMillis returns 1,005,000.
        serverOffset = serverTime - SystemClock.elapsedRealtime();
        calibrated = true;
        return serverTime;
    }
}
