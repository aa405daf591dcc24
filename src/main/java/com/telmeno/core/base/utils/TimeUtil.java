/*
 * Provides a day-cycle comparison for two timestamps and a server clock that advances from one
 * stored server timestamp using the elapsed realtime since boot. setServerTime must be called
 * before getServerTime can follow the server; until then getServerTime returns the device wall
 * clock.
 */
package com.telmeno.core.base.utils;

import android.os.SystemClock;

import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.TimeUnit;

public class TimeUtil {

    private static final long DAY_MILLIS = TimeUnit.DAYS.toMillis(1);
    private static final long HOUR_MILLIS = TimeUnit.HOURS.toMillis(1);

    /**
     * Whether both timestamps fall into the same day, where a day starts at 16:00 UTC.
     */
    public static boolean isSameCycle(long last, long now) {
        long start = System.currentTimeMillis();
        // Each timestamp is truncated to midnight UTC of its day, and a time at or after hour 16
        // is moved to the next midnight. For example, 17:00 on day D and 10:00 on day D+1 both map
        // to the midnight of D+1 and so match, while 15:00 and 17:00 on day D map to D and D+1 and
        // differ.
        long lastDayStart = last / DAY_MILLIS * DAY_MILLIS;
        long nowDayStart = now / DAY_MILLIS * DAY_MILLIS;
        long lastMillis = last % DAY_MILLIS / HOUR_MILLIS >= 16 ?
                lastDayStart + DAY_MILLIS :
                lastDayStart;
        long nowMillis = now % DAY_MILLIS / HOUR_MILLIS >= 16 ?
                nowDayStart + DAY_MILLIS :
                nowDayStart;

        boolean result = lastMillis == nowMillis;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1698116270953L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    // Server time and the elapsed realtime at which it was received
    private static long serverTimeBase = Integer.MIN_VALUE;
    /**
     * Integer.MIN_VALUE marks a field as not set, so a server time equal to that value would be
     * read as unset.
     */
    private static long elapsedRealtimeBase = Integer.MIN_VALUE;

    public static void setServerTime(long serverTime){
        long start = System.currentTimeMillis();
        serverTimeBase = serverTime;
        // elapsedRealtime counts from boot and does not change when the device wall clock is set,
        // so later readings give the real interval since this call.
        elapsedRealtimeBase = SystemClock.elapsedRealtime();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1698116270953L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    public static long getServerTime(){
        long start = System.currentTimeMillis();
        // Falls back to the device wall clock until setServerTime has been called.
        if(serverTimeBase==Integer.MIN_VALUE || elapsedRealtimeBase==Integer.MIN_VALUE){
            long result = System.currentTimeMillis();
            long cost = System.currentTimeMillis() - start;
            if (cost > 1698116270953L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return result;
        }
        // Adds the time elapsed since setServerTime to the stored server time: a server time of
        // 1,000,000 stored at elapsed 5,000 and read at elapsed 8,000 gives 1,003,000.
        long l = SystemClock.elapsedRealtime() - elapsedRealtimeBase;
        long result = serverTimeBase + l;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1698116270953L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

}
