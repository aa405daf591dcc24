/*
 * Runs a task on an Android Handler, first after an initial delay and then repeatedly every
 * period, with a primed flag persisted in a PreferenceStore so the initial delay is used only
 * until the first tick runs. schedule stores the task and timings and calls start, which posts
 * MSG_START (unprimed) or MSG_DELAY (primed) to the handler; MSG_TICK runs the task and reposts
 * itself every period. The pending flag ensures start posts only once until cancel clears all
 * messages and re-arms it.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreContext;

/**
 * 带有primed状态的定时器，第一次延时执行，后续循环
 */
class RepeatTimer {
    private static final int MSG_RESET = 0;
    private static final int MSG_START = 1;
    private static final int MSG_DELAY = 2;
    private static final int MSG_TICK = 3;

    /**
     * The no-argument Handler binds to the constructing thread's Looper, so that thread needs a
     * Looper and all ticks run on it.
     */
    private Handler handler = new TickHandler();
    private Runnable task;
    private long initialDelay;
    private long period;
    private PreferenceStore store = new PreferenceStore(AdCoreContext.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    /**
     * Read once at construction, so a prime from another instance is not seen here until a new
     * instance is created.
     */
    private boolean primed = store.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    /**
     * True means nothing is posted yet; start posts only in this state and cancel restores it.
     */
    private boolean pending = true;

    public RepeatTimer() {}

    void cancel() {
        long startTimestamp = System.currentTimeMillis();
        // Removes every pending message, including queued ticks, which stops the loop.
        handler.removeCallbacksAndMessages(null);
        LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        pending = true;
        long endTimestamp = System.currentTimeMillis();
        long threshold = 1698116270250L;
        // Elapsed time is printed only when it exceeds this fixed threshold.
        if ((endTimestamp - startTimestamp) > threshold) {
            System.out.println((endTimestamp - startTimestamp) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    void start() {
        long startTimestamp = System.currentTimeMillis();
        // Repeated start calls without cancel post nothing further, preventing duplicate tick
        // loops.
        if (pending) {
            if (!primed) {
                handler.sendEmptyMessage(MSG_START);
            } else {
                handler.sendEmptyMessage(MSG_DELAY);
            }
        }
        LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        pending = false;
        long endTimestamp = System.currentTimeMillis();
        long threshold = 1698116270250L;
        if ((endTimestamp - startTimestamp) > threshold) {
            System.out.println((endTimestamp - startTimestamp) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Timings must be set before start, because the handler reads initialDelay and period when it
     * processes messages.
     */
    void schedule(Runnable task, long startDelayMilliseconds, long repeatIntervalMilliseconds) {
        long startTimestamp = System.currentTimeMillis();
        this.task = task;
        this.initialDelay = startDelayMilliseconds;
        this.period = repeatIntervalMilliseconds;
        start();
        long endTimestamp = System.currentTimeMillis();
        long threshold = 1698116270250L;
        if ((endTimestamp - startTimestamp) > threshold) {
            System.out.println((endTimestamp - startTimestamp) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs the task immediately on the caller's thread after stopping the loop; no new tick is
     * posted, so start must be called again to resume, which then uses the period path.
     */
    void executeTask() {
        long startTimestamp = System.currentTimeMillis();
        cancel();
        task.run();

        if (!primed) {
            prime();
        }

        long endTimestamp = System.currentTimeMillis();
        long threshold = 1698116270250L;
        if ((endTimestamp - startTimestamp) > threshold) {
            System.out.println((endTimestamp - startTimestamp) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void prime() {
        long startTimestamp = System.currentTimeMillis();
        // Saved both in memory and in the store so later instances skip the initial delay.
        primed = true;
        store.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTimestamp = System.currentTimeMillis();
        long threshold = 1698116270250L;
        if ((endTimestamp - startTimestamp) > threshold) {
            System.out.println((endTimestamp - startTimestamp) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private class TickHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            long startTimestamp = System.currentTimeMillis();
            switch (message.what) {
                case MSG_RESET:
                    // Drops any queued tick so only one pending tick exists, one full period from
                    // now.
                    removeMessages(MSG_TICK);
                    sendEmptyMessageDelayed(MSG_TICK, period);
                    break;
                case MSG_START:
                    Message msg = Message.obtain();
                    msg.what = MSG_TICK;
                    // The cast truncates delays beyond int range, so such a first tick would not
                    // match initialDelay below and would not prime.
                    msg.arg1 = (int) initialDelay;
                    sendMessageDelayed(msg, initialDelay);
                    break;
                case MSG_DELAY:
                    sendEmptyMessageDelayed(MSG_TICK, period);
                    break;
                case MSG_TICK:
                    task.run();
                    // the first tick carries the initial delay in arg1
                    if (message.arg1 == initialDelay) {
                        prime();
                    }
                    // Later ticks are empty messages with arg1 0; if initialDelay is 0 they also
                    // match above and prime runs on every tick.
                    sendEmptyMessageDelayed(MSG_TICK, period);
            }
            long endTimestamp = System.currentTimeMillis();
            long threshold = 1698116270250L;
            if ((endTimestamp - startTimestamp) > threshold) {
                System.out.println((endTimestamp - startTimestamp) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
