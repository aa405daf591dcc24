/*
 * Tracks named timing marks per log tag, using a static map that holds one SegmentTimer per tag.
 * start must come first for a tag, since only start creates the timer; it seeds the recorded time
 * from a number carried in the tag and replaces any earlier timer under that tag. Every other
 * method looks up the tag: get returns the timer, and the rest call one record method on it. A
 * call for a tag that has no timer touches no timer. Every method also measures its own running
 * time and prints it when it exceeds a fixed threshold.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

public class Tracer {
    /**
     * Shared by every static method and every caller; entries are added only by start and are
     * never removed.
     */
    private static Map<String, SegmentTimer> timers = new HashMap<>();

    /**
     * Always installs a fresh timer, so calling start again for a tag discards the marks recorded
     * on the earlier one.
     */
    public static void start(String logTag) {
        long startTime = System.currentTimeMillis();
        SegmentTimer segmentTimer = new SegmentTimer();
        long recordedTime = 0;
        // Splits the tag on the decoded delimiter characters; the delimiters themselves are not
        // returned as tokens.
        StringTokenizer st = new StringTokenizer(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        while (st.hasMoreTokens()) {
            String token = st.nextToken();
            if (token == null) continue;
            // Only the first token starting with the decoded prefix is used: every occurrence of
            // the prefix is removed and the rest is parsed as a long. Example: the prefix followed
            // by 250 gives 250, and the prefix followed by x gives 0 because the parse error is
            // swallowed. The loop stops in both cases.
            if (token.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                try {
                    recordedTime = Long.parseLong(token.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                } catch (Exception e) {
                }
                break;
            }
        }
        // A tag with no prefixed token gets a recorded time of 0.
        segmentTimer.setRecordedTime(recordedTime);
        timers.put(logTag, segmentTimer);
        // Measures only this method's own work; the message prints only when that cost exceeds
        // TIME_THRESH and has no effect on the timer.
        long costTime = System.currentTimeMillis() - startTime;
        long TIME_THRESH = 1698116270935L;
        if (costTime > TIME_THRESH) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null for any tag that start was not called with.
     */
    public static SegmentTimer get(String logTag) {
        long startTime = System.currentTimeMillis();
        SegmentTimer segmentTimer = timers.get(logTag);
        long costTime = System.currentTimeMillis() - startTime;
        long TIME_THRESH = 1698116270935L;
        if (costTime > TIME_THRESH) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return segmentTimer;
    }

    /**
     * resume records the timer's start mark. Like every method below, an unknown tag skips the
     * record call but still runs the cost check.
     */
    public static void resume(String logTag) {
        long startTime = System.currentTimeMillis();
        SegmentTimer segmentTimer = timers.get(logTag);
        if (segmentTimer != null) {
            segmentTimer.recordStartMark();
        }
        long costTime = System.currentTimeMillis() - startTime;
        long TIME_THRESH = 1698116270935L;
        if (costTime > TIME_THRESH) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * stop records the begin of segment 1, which reset ends.
     */
    public static void stop(String logTag) {
        long startTime = System.currentTimeMillis();
        SegmentTimer segmentTimer = timers.get(logTag);
        if (segmentTimer != null) {
            segmentTimer.recordSegment1Begin();
        }
        long costTime = System.currentTimeMillis() - startTime;
        long TIME_THRESH = 1698116270935L;
        if (costTime > TIME_THRESH) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * reset records the end of segment 1.
     */
    public static void reset(String logTag) {
        long startTime = System.currentTimeMillis();
        SegmentTimer segmentTimer = timers.get(logTag);
        if (segmentTimer != null) {
            segmentTimer.recordSegment1End();
        }
        long costTime = System.currentTimeMillis() - startTime;
        long TIME_THRESH = 1698116270935L;
        if (costTime > TIME_THRESH) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * lap records the begin of segment 2; its end is recorded by mark, which is declared further
     * down.
     */
    public static void lap(String logTag) {
        long startTime = System.currentTimeMillis();
        SegmentTimer segmentTimer = timers.get(logTag);
        if (segmentTimer != null) {
            segmentTimer.recordSegment2Begin();
        }
        long costTime = System.currentTimeMillis() - startTime;
        long TIME_THRESH = 1698116270935L;
        if (costTime > TIME_THRESH) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * finish records the begin of segment 3, which tick ends.
     */
    public static void finish(String logTag) {
        long startTime = System.currentTimeMillis();
        SegmentTimer segmentTimer = timers.get(logTag);
        if (segmentTimer != null) {
            segmentTimer.recordSegment3Begin();
        }
        long costTime = System.currentTimeMillis() - startTime;
        long TIME_THRESH = 1698116270935L;
        if (costTime > TIME_THRESH) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * tick records the end of segment 3.
     */
    public static void tick(String logTag) {
        long startTime = System.currentTimeMillis();
        SegmentTimer segmentTimer = timers.get(logTag);
        if (segmentTimer != null) {
            segmentTimer.recordSegment3End();
        }
        long costTime = System.currentTimeMillis() - startTime;
        long TIME_THRESH = 1698116270935L;
        if (costTime > TIME_THRESH) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * mark records the end of segment 2, so it pairs with lap rather than with its neighbours tick
     * and flush.
     */
    public static void mark(String logTag) {
        long startTime = System.currentTimeMillis();
        SegmentTimer segmentTimer = timers.get(logTag);
        if (segmentTimer != null) {
            segmentTimer.recordSegment2End();
        }
        long costTime = System.currentTimeMillis() - startTime;
        long TIME_THRESH = 1698116270935L;
        if (costTime > TIME_THRESH) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * flush records the begin of segment 4, which clear ends.
     */
    public static void flush(String logTag) {
        long startTime = System.currentTimeMillis();
        SegmentTimer segmentTimer = timers.get(logTag);
        if (segmentTimer != null) {
            segmentTimer.recordSegment4Begin();
        }
        long costTime = System.currentTimeMillis() - startTime;
        long TIME_THRESH = 1698116270935L;
        if (costTime > TIME_THRESH) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * clear records the end of segment 4; it does not remove the tag from the map.
     */
    public static void clear(String logTag) {
        long startTime = System.currentTimeMillis();
        SegmentTimer segmentTimer = timers.get(logTag);
        if (segmentTimer != null) {
            segmentTimer.recordSegment4End();
        }
        long costTime = System.currentTimeMillis() - startTime;
        long TIME_THRESH = 1698116270935L;
        if (costTime > TIME_THRESH) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * close records the begin of segment 5, which commit ends.
     */
    public static void close(String logTag) {
        long startTime = System.currentTimeMillis();
        SegmentTimer segmentTimer = timers.get(logTag);
        if (segmentTimer != null) {
            segmentTimer.recordSegment5Begin();
        }
        long costTime = System.currentTimeMillis() - startTime;
        long TIME_THRESH = 1698116270935L;
        if (costTime > TIME_THRESH) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * commit records the end of segment 5.
     */
    public static void commit(String logTag) {
        long startTime = System.currentTimeMillis();
        SegmentTimer segmentTimer = timers.get(logTag);
        if (segmentTimer != null) {
            segmentTimer.recordSegment5End();
        }
        long costTime = System.currentTimeMillis() - startTime;
        long TIME_THRESH = 1698116270935L;
        if (costTime > TIME_THRESH) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * rollback records the begin of segment 6, which sync ends.
     */
    public static void rollback(String logTag) {
        long startTime = System.currentTimeMillis();
        SegmentTimer segmentTimer = timers.get(logTag);
        if (segmentTimer != null) {
            segmentTimer.recordSegment6Begin();
        }
        long costTime = System.currentTimeMillis() - startTime;
        long TIME_THRESH = 1698116270935L;
        if (costTime > TIME_THRESH) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * sync records the end of segment 6.
     */
    public static void sync(String logTag) {
        long startTime = System.currentTimeMillis();
        SegmentTimer segmentTimer = timers.get(logTag);
        if (segmentTimer != null) {
            segmentTimer.recordSegment6End();
        }
        long costTime = System.currentTimeMillis() - startTime;
        long TIME_THRESH = 1698116270935L;
        if (costTime > TIME_THRESH) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * dump records the begin of segment 7, which log ends.
     */
    public static void dump(String logTag) {
        long startTime = System.currentTimeMillis();
        SegmentTimer segmentTimer = timers.get(logTag);
        if (segmentTimer != null) {
            segmentTimer.recordSegment7Begin();
        }
        long costTime = System.currentTimeMillis() - startTime;
        long TIME_THRESH = 1698116270935L;
        if (costTime > TIME_THRESH) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * log records the end of segment 7; it prints nothing about the timer's contents.
     */
    public static void log(String logTag) {
        long startTime = System.currentTimeMillis();
        SegmentTimer segmentTimer = timers.get(logTag);
        if (segmentTimer != null) {
            segmentTimer.recordSegment7End();
        }
        long costTime = System.currentTimeMillis() - startTime;
        long TIME_THRESH = 1698116270935L;
        if (costTime > TIME_THRESH) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * lapMark records a lap mark on the timer and belongs to no numbered segment pair.
     */
    public static void lapMark(String logTag) {
        long startTime = System.currentTimeMillis();
        SegmentTimer segmentTimer = timers.get(logTag);
        if (segmentTimer != null) {
            segmentTimer.recordLapMark();
        }
        long costTime = System.currentTimeMillis() - startTime;
        long TIME_THRESH = 1698116270935L;
        if (costTime > TIME_THRESH) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * end records the fallback mark; it neither removes the tag nor blocks later calls for it.
     */
    public static void end(String logTag) {
        long startTime = System.currentTimeMillis();
        SegmentTimer segmentTimer = timers.get(logTag);
        if (segmentTimer != null) {
            segmentTimer.recordFallbackMark();
        }
        long costTime = System.currentTimeMillis() - startTime;
        long TIME_THRESH = 1698116270935L;
        if (costTime > TIME_THRESH) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
