/*
 * Abstract countdown driven by a main-looper Handler, so onTick and onRetry always run on the main
 * thread. Each round's deadline is fixed at acquire time on the elapsed-realtime clock, and the
 * tick runnable reposts itself until that deadline passes. running and released are guarded by the
 * node's monitor, so the control methods can be called from any thread.
 */
package com.telmeno.core.adcore.ad.cacheNoty;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * 倒计时节点：acquire 开始倒计时，每 intervalMills 回调一次 onTick（剩余毫秒），到时回调 onRetry；
 * moveNext 停下本轮，reset 停下并恢复整段时长，release 停下并不再回调。
 */
public abstract class ChainNode {
    private final long intervalMills;
    /**
     * Length of each round, counted from acquire.
     */
    private final long beginMills;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Absolute deadline in elapsedRealtime milliseconds, so wall-clock changes do not affect it.
     */
    private long endAt;
    private boolean running;
    private boolean released;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            synchronized (ChainNode.this) {
                // Stops a tick that was already running when the round was stopped.
                if (!running) {
                    return;
                }
            }
            long left = endAt - SystemClock.elapsedRealtime();
            // Deadline reached: running is cleared before onRetry, so onRetry can call acquire to
            // start a new round.
            if (left <= 0) {
                synchronized (ChainNode.this) {
                    running = false;
                }
                onRetry(0);
            } else {
                onTick(left);
                // The next tick waits for the interval or the time left, whichever is shorter.
                // With an interval of 1000 and 300 ms left, the last tick comes after 300 ms and
                // then fires onRetry.
                handler.postDelayed(this, Math.min(intervalMills, left));
            }
        }
    };

    public ChainNode(long intervalMills, long beginMills) {
        // The interval is floored at 1 ms, so a zero or negative value cannot make the tick repost
        // with no delay.
        this.intervalMills = Math.max(1, intervalMills);
        this.beginMills = beginMills;
    }

    /** 倒计时进行中 */
    public abstract void onTick(long leftMills);

    /** 本轮倒计时到时 */
    public abstract void onRetry(long leftMills);

    /** 开始本轮倒计时（已在进行则不变） */
    public synchronized ChainNode acquire() {
        if (!running && !released) {
            running = true;
            // A beginMills of zero or less sends the first tick straight to onRetry(0) without any
            // onTick.
            endAt = SystemClock.elapsedRealtime() + beginMills;
            // Posted rather than called directly, so the first tick runs on the main thread even
            // when acquire is called elsewhere.
            handler.post(tick);
        }
        return this;
    }

    /** 停下本轮 */
    public synchronized ChainNode moveNext() {
        running = false;
        // Clearing running and removing queued ticks together stops the round from both sides.
        handler.removeCallbacks(tick);
        return this;
    }

    /** 停下并恢复整段时长，可再次 acquire */
    public synchronized void reset() {
        moveNext();
        // The only difference from release is this flag, which allows acquire again.
        released = false;
    }

    /** 停下，之后 acquire 不再开始 */
    public synchronized void release() {
        moveNext();
        released = true;
    }
}
