/*
 * Records monotonic timestamps from SystemClock.elapsedRealtime into separate fields, one call per
 * mark, and later turns pairs of them into non-negative millisecond durations. Seven segments each
 * have a begin recorder, an end recorder and a duration getter that subtracts the two. A start
 * mark, a lap mark and a fallback mark feed the lap duration, and the fallback is used when the
 * lap does not come after the start. Marks can be recorded in any order and re-recorded, each call
 * overwriting the last value, and getters read the current values without resetting anything. A
 * separate recorded time is stored as passed in rather than read from the clock.
 */
package unnamed;

import android.os.SystemClock;

import com.syvetor.vipgift.StringDecoder;

public class SegmentTimer {
    /**
     * Reference point for getLapDuration. It stays 0 until recordStartMark runs, so a lap measured
     * without it is just the raw boot-relative lap mark.
     */
    private long startMark;
    /**
     * Each segment uses a Begin/End pair filled by its own recorder. A field left at its default 0
     * makes the matching duration either clamp to 0 or equal the raw end mark, as traced at
     * getSegment1Duration.
     */
    private long segment1Begin;
    private long segment1End;
    private long segment2Begin;
    private long segment2End;
    private long segment3Begin;
    private long segment3End;
    private long segment4Begin;
    private long segment4End;
    private long segment5Begin;
    private long segment5End;
    private long segment6Begin;
    private long segment6End;
    private long segment7Begin;
    private long segment7End;
    /**
     * Preferred end of the lap; getLapDuration uses it only when it lies strictly after startMark.
     */
    private long lapMark;
    /**
     * Second choice for the lap end. getLapDuration reads it only when lapMark minus startMark is
     * zero or negative, and getLapOrFallbackMark reads it only when lapMark is exactly 0.
     */
    private long fallbackMark;
    /**
     * Unlike the marks set by the record methods, this is not read from the clock; it holds
     * whatever value and unit the caller passed to setRecordedTime.
     */
    private long recordedTime;
    // Never assigned or read.
    private long spareMark;

    /**
     * Stores the argument unchanged, with no clamping and no clock read, so getRecordedTime
     * returns exactly this value until the next call.
     */
    public void setRecordedTime(long recordedTime) {
        long time = System.currentTimeMillis();
        this.recordedTime = recordedTime;
        long timeConsume = (System.currentTimeMillis() - time);
        if (timeConsume > 1698116270934L) {
            System.out.println(timeConsume + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * elapsedRealtime counts milliseconds since boot, including deep sleep, and is unaffected by
     * wall-clock changes, so differences against later marks stay valid across time adjustments.
     * Calling this again moves the start and changes later lap durations.
     */
    public void recordStartMark() {
        long time = System.currentTimeMillis();
        startMark = SystemClock.elapsedRealtime();
        long timeConsume = (System.currentTimeMillis() - time);
        if (timeConsume > 1698116270934L) {
            System.out.println(timeConsume + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Each record method overwrites its field without checking order, so recording an end before
     * its begin is allowed and later shows up as a duration of 0.
     */
    public void recordSegment1Begin() {
        long time = System.currentTimeMillis();
        segment1Begin = SystemClock.elapsedRealtime();
        long timeConsume = (System.currentTimeMillis() - time);
        if (timeConsume > 1698116270934L) {
            System.out.println(timeConsume + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    public void recordSegment1End() {
        long time = System.currentTimeMillis();
        segment1End = SystemClock.elapsedRealtime();
        long timeConsume = (System.currentTimeMillis() - time);
        if (timeConsume > 1698116270934L) {
            System.out.println(timeConsume + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Segment 2's end recorder appears after segment 3's methods. Position in the class has no
     * effect; only the order of calls at run time matters.
     */
    public void recordSegment2Begin() {
        long time = System.currentTimeMillis();
        segment2Begin = SystemClock.elapsedRealtime();
        long timeConsume = (System.currentTimeMillis() - time);
        if (timeConsume > 1698116270934L) {
            System.out.println(timeConsume + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    public void recordSegment3Begin() {
        long time = System.currentTimeMillis();
        segment3Begin = SystemClock.elapsedRealtime();
        long timeConsume = (System.currentTimeMillis() - time);
        if (timeConsume > 1698116270934L) {
            System.out.println(timeConsume + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    public void recordSegment3End() {
        long time = System.currentTimeMillis();
        segment3End = SystemClock.elapsedRealtime();
        long timeConsume = (System.currentTimeMillis() - time);
        if (timeConsume > 1698116270934L) {
            System.out.println(timeConsume + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    public void recordSegment2End() {
        long time = System.currentTimeMillis();
        segment2End = SystemClock.elapsedRealtime();
        long timeConsume = (System.currentTimeMillis() - time);
        if (timeConsume > 1698116270934L) {
            System.out.println(timeConsume + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    public void recordSegment4Begin() {
        long time = System.currentTimeMillis();
        segment4Begin = SystemClock.elapsedRealtime();
        long timeConsume = (System.currentTimeMillis() - time);
        if (timeConsume > 1698116270934L) {
            System.out.println(timeConsume + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    public void recordSegment4End() {
        long time = System.currentTimeMillis();
        segment4End = SystemClock.elapsedRealtime();
        long timeConsume = (System.currentTimeMillis() - time);
        if (timeConsume > 1698116270934L) {
            System.out.println(timeConsume + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    public void recordSegment5Begin() {
        long time = System.currentTimeMillis();
        segment5Begin = SystemClock.elapsedRealtime();
        long timeConsume = (System.currentTimeMillis() - time);
        if (timeConsume > 1698116270934L) {
            System.out.println(timeConsume + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    public void recordSegment5End() {
        long time = System.currentTimeMillis();
        segment5End = SystemClock.elapsedRealtime();
        long timeConsume = (System.currentTimeMillis() - time);
        if (timeConsume > 1698116270934L) {
            System.out.println(timeConsume + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    public void recordSegment6Begin() {
        long time = System.currentTimeMillis();
        segment6Begin = SystemClock.elapsedRealtime();
        long timeConsume = (System.currentTimeMillis() - time);
        if (timeConsume > 1698116270934L) {
            System.out.println(timeConsume + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    public void recordSegment6End() {
        long time = System.currentTimeMillis();
        segment6End = SystemClock.elapsedRealtime();
        long timeConsume = (System.currentTimeMillis() - time);
        if (timeConsume > 1698116270934L) {
            System.out.println(timeConsume + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    public void recordSegment7Begin() {
        long time = System.currentTimeMillis();
        segment7Begin = SystemClock.elapsedRealtime();
        long timeConsume = (System.currentTimeMillis() - time);
        if (timeConsume > 1698116270934L) {
            System.out.println(timeConsume + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    public void recordSegment7End() {
        long time = System.currentTimeMillis();
        segment7End = SystemClock.elapsedRealtime();
        long timeConsume = (System.currentTimeMillis() - time);
        if (timeConsume > 1698116270934L) {
            System.out.println(timeConsume + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Recording the lap does not clear the fallback mark, so both can be held at once, and each
     * getter applies its own test to choose between them.
     */
    public void recordLapMark() {
        long time = System.currentTimeMillis();
        lapMark = SystemClock.elapsedRealtime();
        long timeConsume = (System.currentTimeMillis() - time);
        if (timeConsume > 1698116270934L) {
            System.out.println(timeConsume + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    public void recordFallbackMark() {
        long time = System.currentTimeMillis();
        fallbackMark = SystemClock.elapsedRealtime();
        long timeConsume = (System.currentTimeMillis() - time);
        if (timeConsume > 1698116270934L) {
            System.out.println(timeConsume + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Clamps at zero. Begin 12000 and end 12350 give 350. End left at 0 with begin 12000 gives
     * -12000, returned as 0. Begin left at 0 with end 12350 returns the full 12350, because 0 is
     * subtracted.
     */
    public long getSegment1Duration() {
        long time = System.currentTimeMillis();
        long result = Math.max(0L, segment1End - segment1Begin);
        long timeConsume = (System.currentTimeMillis() - time);
        if (timeConsume > 1698116270934L) {
            System.out.println(timeConsume + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    /**
     * Uses the same subtract-and-clamp rule as segment 1, applied to the segment 2 pair; the
     * getters for segments 3 to 7 follow it too.
     */
    public long getSegment2Duration() {
        long time = System.currentTimeMillis();
        long result = Math.max(0L, segment2End - segment2Begin);
        long timeConsume = (System.currentTimeMillis() - time);
        if (timeConsume > 1698116270934L) {
            System.out.println(timeConsume + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    public long getSegment3Duration() {
        long time = System.currentTimeMillis();
        long result = Math.max(0L, segment3End - segment3Begin);
        long timeConsume = (System.currentTimeMillis() - time);
        if (timeConsume > 1698116270934L) {
            System.out.println(timeConsume + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    public long getSegment4Duration() {
        long time = System.currentTimeMillis();
        long result = Math.max(0L, segment4End - segment4Begin);
        long timeConsume = (System.currentTimeMillis() - time);
        if (timeConsume > 1698116270934L) {
            System.out.println(timeConsume + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    public long getSegment5Duration() {
        long time = System.currentTimeMillis();
        long result = Math.max(0L, segment5End - segment5Begin);
        long timeConsume = (System.currentTimeMillis() - time);
        if (timeConsume > 1698116270934L) {
            System.out.println(timeConsume + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    public long getSegment6Duration() {
        long time = System.currentTimeMillis();
        long result = Math.max(0L, segment6End - segment6Begin);
        long timeConsume = (System.currentTimeMillis() - time);
        if (timeConsume > 1698116270934L) {
            System.out.println(timeConsume + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    public long getSegment7Duration() {
        long time = System.currentTimeMillis();
        long result = Math.max(0L, segment7End - segment7Begin);
        long timeConsume = (System.currentTimeMillis() - time);
        if (timeConsume > 1698116270934L) {
            System.out.println(timeConsume + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    /**
     * Switches to the fallback when the lap is not strictly after the start. Start 1000 with lap
     * left at 0 gives -1000, so fallback 1800 is used and the result is 800. A lap equal to the
     * start also switches over.
     */
    public long getLapDuration() {
        long time = System.currentTimeMillis();
        long lapDuration = lapMark - startMark;
        if (lapDuration <= 0) {
            // This does not check that fallbackMark was recorded. Left at 0, it yields minus
            // startMark, which the clamp after this turns into 0.
            lapDuration = fallbackMark - startMark;
        }

        // The int literal 0 widens to long, so this is the same clamp the segment getters use.
        long result = Math.max(0, lapDuration);
        long timeConsume = (System.currentTimeMillis() - time);
        if (timeConsume > 1698116270934L) {
            System.out.println(timeConsume + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the raw boot-relative mark, or 0 when recordStartMark has not run.
     */
    public long getStartMark() {
        long time = System.currentTimeMillis();
        long result = startMark;
        long timeConsume = (System.currentTimeMillis() - time);
        if (timeConsume > 1698116270934L) {
            System.out.println(timeConsume + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    /**
     * Tests lapMark against 0 rather than against startMark. A lap recorded before the start is
     * therefore returned here, even though getLapDuration would switch to the fallback for it.
     * With neither mark recorded the result is 0.
     */
    public long getLapOrFallbackMark() {
        long time = System.currentTimeMillis();
        if (lapMark != 0L) {
            long result = lapMark;
            long timeConsume = (System.currentTimeMillis() - time);
            if (timeConsume > 1698116270934L) {
                System.out.println(timeConsume + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return result;
        } else {
            long result = fallbackMark;
            long timeConsume = (System.currentTimeMillis() - time);
            if (timeConsume > 1698116270934L) {
                System.out.println(timeConsume + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return result;
        }
    }

    /**
     * Returns the value last given to setRecordedTime, or 0 if it was never called.
     */
    public long getRecordedTime() {
        long time = System.currentTimeMillis();
        long result = recordedTime;
        long timeConsume = (System.currentTimeMillis() - time);
        if (timeConsume > 1698116270934L) {
            System.out.println(timeConsume + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }
}
