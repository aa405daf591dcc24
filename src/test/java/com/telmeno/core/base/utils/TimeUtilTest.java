/*
 * Tests TimeUtil's server clock and its cycle comparison. getServerTime follows the local clock
 * until setServerTime is called. From then on it advances from the set value with the elapsed
 * clock. isSameCycle treats two instants as one cycle when no 16:00 UTC boundary lies between
 * them.
 */
package com.telmeno.core.base.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 服务器时间与按 16:00 UTC 换日的周期判断。 */
@RunWith(RobolectricTestRunner.class)
public class TimeUtilTest {

    /**
     * One hour in milliseconds, used to place instants at given hours of the DAY base.
     */
    private static final long HOUR = 3600_000L;
    // 2024-03-01 00:00:00 UTC
    private static final long DAY = 1709251200000L;

    @Test
    public void serverTimeIsLocalTimeUntilSetThenRunsOnElapsedClock() {
        long before = System.currentTimeMillis();
        long unset = TimeUtil.getServerTime();
        long after = System.currentTimeMillis();
        assertTrue(unset >= before && unset <= after);

        TimeUtil.setServerTime(DAY);
        assertEquals(DAY, TimeUtil.getServerTime());

        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        // The elapsed clock moved five seconds, so the result is DAY + 5000 rather than the wall
        // clock.
        assertEquals(DAY + 5000, TimeUtil.getServerTime());
    }

    @Test
    public void cycleRollsOverAtSixteenUtcNotAtMidnight() {
        // Trace of the four cases. 15:59:59.999 to 16:00 crosses the boundary, so the cycles
        // differ. 16:00 to 15:59:59.999 the next day is one cycle. 23:59:59.999 to midnight is one
        // cycle. 10:00 to 10:00 the next day passes 16:00, so the cycles differ.
        assertFalse(TimeUtil.isSameCycle(DAY + 16 * HOUR - 1, DAY + 16 * HOUR));
        assertTrue(TimeUtil.isSameCycle(DAY + 16 * HOUR, DAY + 24 * HOUR + 16 * HOUR - 1));
        assertTrue(TimeUtil.isSameCycle(DAY + 24 * HOUR - 1, DAY + 24 * HOUR));
        assertFalse(TimeUtil.isSameCycle(DAY + 10 * HOUR, DAY + 24 * HOUR + 10 * HOUR));
    }
}
