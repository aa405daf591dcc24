/*
 * Queues JSON stat events through a StatCacheWorker and keeps at most one delayed flush pending on
 * a Handler. The constructor runs a cleanup and a flush, then arms the timer. sendEvent stores the
 * stat, asks the worker to flush with MAX_COUNT, and re-arms the timer. When the posted run fires,
 * it clears the volatile scheduled flag and requests a flush. cancel removes the pending post and
 * drops the handler.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import com.syvetor.vipgift.StringDecoder;

public final class JsonReporter implements JsonListener, Runnable, ReportCallback {

    /**
     * 15 seconds, which is 15000 ms, between arming the timer and the posted flush.
     */
    private static final long TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(15);
    /**
     * Count handed to sendFlush after every sendEvent.
     */
    private static final int MAX_COUNT = 20;

    private final StatCacheWorker scheduler;

    /**
     * True from posting until run executes. It stops schedule from posting this Runnable twice.
     */
    private volatile boolean scheduled;
    private Handler handler;

    /**
     * The handler must exist before schedule(1) at the end, because schedule posts on it.
     */
    public JsonReporter(JsonResultCallback reportTask) {
        scheduler = new StatCacheWorker(reportTask, this);
        handler = StatsUtils.createHandler(StringDecoder.decode(new byte[]{},new byte[]{}));
        scheduler.sendCleanup();
        scheduler.sendFlush(1);
        schedule(1);
    }

    @Override
    public void sendEvent(String tag, JSONObject jsonObject) {
        long timecat = System.currentTimeMillis();

        scheduler.sendStat(tag, jsonObject);
        scheduler.sendFlush(MAX_COUNT);
        // The flag argument is used only in the log messages inside schedule.
        schedule(3);

        long timecost = System.currentTimeMillis() - timecat;
        if (timecost > 1698116270876L) {
            System.out.println(timecost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public void flush() {
        long timecat = System.currentTimeMillis();

        scheduler.requestFlush();

        long timecost = System.currentTimeMillis() - timecat;
        if (timecost > 1698116270876L) {
            System.out.println(timecost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public void run() {
        long timecat = System.currentTimeMillis();

        // Cleared before the flush so that a schedule call made during or after it can post a new
        // timer.
        scheduled = false;

        scheduler.requestFlush();

        long timecost = System.currentTimeMillis() - timecat;
        if (timecost > 1698116270876L) {
            System.out.println(timecost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public void schedule(int flag) {
        long timecat = System.currentTimeMillis();

        StatsUtils.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + flag);

        // Check scheduled
        if (scheduled) {
            long timecost = System.currentTimeMillis() - timecat;
            if (timecost > 1698116270876L) {
                System.out.println(timecost + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }

        // Schedule
        scheduled = true;
        StatsUtils.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + flag);
        // Posts this object, so run() executes on the handler's thread 15000 ms later.
        handler.postDelayed(this, TIMEOUT_MILLIS);

        long timecost = System.currentTimeMillis() - timecat;
        if (timecost > 1698116270876L) {
            System.out.println(timecost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    public void send(JSONObject event) {
        long timecat = System.currentTimeMillis();

        scheduler.sendJson(event);

        long timecost = System.currentTimeMillis() - timecat;
        if (timecost > 1698116270876L) {
            System.out.println(timecost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    public void cancel() {
        long timecat = System.currentTimeMillis();

        // After cancel, scheduled stays true, so later schedule calls return early and never touch
        // the nulled handler.
        if (scheduled && handler != null) {
            handler.removeCallbacks(this);
            handler = null;
        }

        long timecost = System.currentTimeMillis() - timecat;
        if (timecost > 1698116270876L) {
            System.out.println(timecost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }
}
