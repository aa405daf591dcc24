/*
 * Runnable that posts itself on a Handler after the initial delay. The period is only stored and
 * exposed through getPeriod, so a repeat only happens if the subclass calls schedule again.
 */
package unnamed;

import android.os.Handler;

/**
 * 在给定 Handler 上延时执行、可按周期再次排期的任务
 */
public abstract class PeriodicTask implements Runnable {

    private final Handler handler;
    private final long delay;
    private final long period;

    protected PeriodicTask(Handler handler, long delay, long period) {
        this.handler = handler;
        this.delay = delay;
        this.period = period;
    }

    /** 按构造时的延时开始 */
    public void start() {
        schedule(delay);
    }

    /** 过 delayMillis 后再执行一次 */
    protected void schedule(long delayMillis) {
        // Posts this same Runnable, so run() executes on the Handler's thread; calling start twice
        // queues two runs.
        handler.postDelayed(this, delayMillis);
    }

    protected long getPeriod() {
        return period;
    }
}
