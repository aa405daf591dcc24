/*
 * Limits how many ad requests of one priority may proceed within a sliding time window. reportLoad
 * marks a request as pending under a key built from the pass type and table id. reportFailure
 * moves a matching pending key into a list of timestamps. reportEvent drops expired timestamps and
 * returns 6 when pending plus recent entries reach the cap, or 0 otherwise. configure must run
 * first: until both the window and the cap are positive, the limiter is disabled and lets
 * everything through.
 */
package unnamed;

import android.os.SystemClock;

import com.syvetor.vipgift.StringDecoder;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

public class RequestLimiter implements AdEventReporter2 {
    /**
     * Window length in seconds, converted to milliseconds in evictExpired.
     */
    private int windowSeconds = 0;
    /**
     * Cap on pending plus recent requests; a request is blocked once the count reaches the cap,
     * not only when it exceeds it.
     */
    private int maxRequests = 0;
    /**
     * Keys from reportLoad not yet resolved by reportFailure; the set keeps one copy per key, so
     * two loads with the same key count once.
     */
    private Set pendingKeys = new HashSet();
    /**
     * elapsedRealtime stamps appended in call order, oldest first, so eviction only needs to
     * inspect the head.
     */
    private LinkedList<Long> timestamps = new LinkedList<>();
    /**
     * False until configure receives a positive window and cap; while false, every report method
     * returns immediately.
     */
    private boolean enabled = false;

    public void configure(int windowSeconds, int maxRequests){
        long startTime = System.currentTimeMillis();

        this.windowSeconds = windowSeconds;
        this.maxRequests = maxRequests;
        // Example: configure(60, 5) enables limiting, while configure(0, 5) or configure(60, 0)
        // disables it and every request passes.
        this.enabled = windowSeconds > 0 && maxRequests > 0;
        // Saves a summary string built from the window, the cap and a text chosen by the enabled
        // flag.
        EventDispatcher.getInstance().saveValue(StringDecoder.decode( new byte[]{}, new byte[]{
        }),
                StringDecoder.decode( new byte[]{}, new byte[]{
        }) + windowSeconds + StringDecoder.decode( new byte[]{}, new byte[]{
        }) + maxRequests + StringDecoder.decode( new byte[]{}, new byte[]{
        }) + (enabled? StringDecoder.decode( new byte[]{-56,-115,-72,-44,-95,-103}, new byte[]{
        }): StringDecoder.decode( new byte[]{-56,-76,-117,-40,-90,-101}, new byte[]{
        }))+StringDecoder.decode( new byte[]{}, new byte[]{
        }));
        long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1698116270355L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{},  new byte[]{
        }));}
    }

    /**
     * Only checks the limit and adds nothing to the counts, which change only through reportLoad
     * and reportFailure; returns 0 to allow and 6 to block.
     */
    @Override
    public int reportEvent(String tableId, String priority, String passType, boolean excluded, boolean extraFlag) {
        long startTime = System.currentTimeMillis();

        if (!enabled) {long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1698116270355L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{},  new byte[]{
        }));}return 0; // 未启用，直接放行
        }

        // 不匹配优先级的直接放行
        if (!StringDecoder.decode( new byte[]{}, new byte[]{
        }).equals(priority)) {long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1698116270355L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{},  new byte[]{
        }));}return 0;
        }

        // 不统计的事件直接放行
        if (excluded) {long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1698116270355L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{},  new byte[]{
        }));}return 0;
        }

        // Expired timestamps must be dropped before counting, or requests older than the window
        // would still hold slots.
        evictExpired();

        // 窗口内请求数 = 时间窗内的记录数(timestamps) + 待定请求数(pendingKeys)
        int count = timestamps.size() + pendingKeys.size();

        // Builds the diagnostic record from the table id, the timestamp count and the pending
        // count; it is saved on both the blocked and the allowed path.
        StringBuffer dBuff = new StringBuffer(StringDecoder.decode( new byte[]{}, new byte[]{
        }));
        dBuff.append(tableId);
        dBuff.append(StringDecoder.decode( new byte[]{}, new byte[]{
        }));
        dBuff.append(timestamps.size());
        dBuff.append(StringDecoder.decode( new byte[]{}, new byte[]{
        }));
        dBuff.append(StringDecoder.decode( new byte[]{}, new byte[]{
        })).append(pendingKeys.size());
        dBuff.append(StringDecoder.decode( new byte[]{}, new byte[]{
        }));
        // Example: a cap of 5 with 3 timestamps and 2 pending gives a count of 5, so the request
        // is blocked with 6; with 1 pending the count is 4 and it passes.
        if (count >= maxRequests) {
            dBuff.append(StringDecoder.decode( new byte[]{}, new byte[]{
            }));
            EventDispatcher.getInstance().saveValue(StringDecoder.decode( new byte[]{}, new byte[]{
            }), dBuff.toString());
            long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1698116270355L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{},  new byte[]{
            }));}return 6; // 达到频率上限
        }

        // The allowed path saves the same record without the suffix appended on the blocked path.
        EventDispatcher.getInstance().saveValue(StringDecoder.decode( new byte[]{}, new byte[]{
        }), dBuff.toString());
        long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1698116270355L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{},  new byte[]{
        }));}return 0;
    }

    /**
     * Registers a request of the tracked priority as pending; it counts against the limit at once,
     * before any outcome is known.
     */
    @Override
    public void reportLoad(String passType, String tableId, String priority) {
        long startTime = System.currentTimeMillis();

        if (!enabled) {long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1698116270355L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{},  new byte[]{
        }));}return;
        }
        if (!StringDecoder.decode( new byte[]{}, new byte[]{
        }).equals(priority)) {long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1698116270355L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{},  new byte[]{
        }));}return;
        }
        // Adding a key that is already pending changes nothing.
        pendingKeys.add(buildKey(passType, tableId));
        long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1698116270355L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{},  new byte[]{
        }));}
    }

    /**
     * Turns a pending request into a timestamped one, which keeps it counted for a full window
     * after this call; errType and errMsg do not affect the result.
     */
    @Override
    public void reportFailure(String passType, String tableId, String priority, int errType, String errMsg) {
        long startTime = System.currentTimeMillis();

        if (!enabled) {long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1698116270355L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{},  new byte[]{
        }));}return;
        }
        if (!StringDecoder.decode( new byte[]{}, new byte[]{
        }).equals(priority)) {long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1698116270355L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{},  new byte[]{
        }));}return;
        }
        String key = buildKey(passType, tableId);
        // 只有该请求曾被 reportLoad 记录过时，才将其从待定转为时间戳记录。
        if (pendingKeys.remove(key)) {
            // Uses the same monotonic clock as evictExpired, so wall-clock changes do not shift
            // the window.
            timestamps.offer(SystemClock.elapsedRealtime());
        }
        long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1698116270355L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{},  new byte[]{
        }));}
    }

    /**
     * Removes timestamps from the head while they are at least windowSeconds old; because entries
     * are appended in time order, the first younger entry ends the loop.
     */
    private void evictExpired() {
        long startTime = System.currentTimeMillis();

        Long head;
        // Example: with a 60 s window, now at 100000 ms and the head at 40000, the age of 60000 is
        // at least 60000, so the head is removed; a head at 40001 stays.
        while ((head = timestamps.peekFirst()) != null
                && SystemClock.elapsedRealtime() - head >= windowSeconds * 1000) {
            timestamps.poll();
        }
        long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1698116270355L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{},  new byte[]{
        }));}
    }

    /**
     * Joins the pass type and table id with a constant string between them, so a load and a
     * failure for the same pair map to one pending entry.
     */
    private String buildKey(String passType, String tableId){
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1698116270355L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{},  new byte[]{
        }));}return passType + StringDecoder.decode( new byte[]{}, new byte[]{
        }) + tableId;
    }
}
