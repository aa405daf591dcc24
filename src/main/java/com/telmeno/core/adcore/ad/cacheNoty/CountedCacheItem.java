/*
 * Extends ChainNode with a run budget: each onRetry either restarts the node and schedules another
 * run, or, once the count is used up, schedules a final 0 and calls onExhausted. Building it
 * without a total, or with Integer.MAX_VALUE, makes it restart on every retry without counting
 * down. An inUse flag makes acquire delegate to the parent only once, until release, reset,
 * moveNext or onExhausted clears the flag. release, reset, moveNext and acquire are synchronized
 * on this. scheduleNext and onExhausted are protected hooks, and advance and activate are public
 * shortcuts for moveNext and acquire.
 */
package com.telmeno.core.adcore.ad.cacheNoty;

import com.syvetor.vipgift.StringDecoder;

/**
 * 支持次数的缓存节点
 */
public class CountedCacheItem extends ChainNode {
    /**
     * Sentinel count meaning repeat forever; onRetry never decrements it in that mode, so a total
     * of Integer.MAX_VALUE also counts as unlimited.
     */
    static public final int UNLIMITED = Integer.MAX_VALUE;
    /**
     * Runs left in counted mode; onRetry decrements it before testing, so a total of 3 gives two
     * restarts and then exhaustion on the third retry.
     */
    private int remaining;
    /**
     * Set by a delegating acquire and cleared by release, reset, moveNext and onExhausted; while
     * set, acquire returns this without calling the parent.
     */
    private boolean inUse = false;

    /**
     * total is stored as given; a total of 0 or less is not rejected and exhausts on the first
     * retry, because remaining-- then yields a value not above 0.
     */
    public CountedCacheItem(long intervalMills, long beginMills, int total) {
        super(intervalMills, beginMills);
        remaining = total;
    }

    /**
     * Unlimited mode, where every retry restarts the node.
     */
    public CountedCacheItem(long intervalMills, long beginMills) {
        super(intervalMills, beginMills);
        remaining = UNLIMITED;
    }

    @Override
    public void onTick(long leftMills) {
        long startMills = System.currentTimeMillis();
        long costMills = System.currentTimeMillis() - startMills;
        if (costMills > 1698116270259L) {
            System.out.println(costMills + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Final, so subclasses see its outcome only through scheduleNext and onExhausted. Trace with
     * total 2: the first call drops remaining to 1, restarts and calls scheduleNext(1); the second
     * call drops it to 0, calls scheduleNext(0) and then onExhausted, with no restart.
     */
    @Override
    final public void onRetry(long leftMills) {
        long startMills = System.currentTimeMillis();
        if (remaining == UNLIMITED) {
            //无限重复模式
            restart();
            scheduleNext(UNLIMITED);
        } else {
            //次数模式
            remaining--;
            if (remaining > 0) {
                restart();
                scheduleNext(remaining);
            } else {
                // scheduleNext(0) runs before onExhausted, so a subclass sees the zero count
                // before the exhaustion hook fires.
                scheduleNext(0);
                onExhausted();
            }
        }
        long costMills = System.currentTimeMillis() - startMills;
        if (costMills > 1698116270259L) {
            System.out.println(costMills + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Clears inUse after the parent release, so the next acquire delegates again.
     */
    @Override
    final public synchronized void release() {
        long startMills = System.currentTimeMillis();
        super.release();
        inUse = false;
        long costMills = System.currentTimeMillis() - startMills;
        if (costMills > 1698116270259L) {
            System.out.println(costMills + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Same flag clearing as release; restart depends on it because it calls reset right before
     * acquire.
     */
    @Override
    final public synchronized void reset() {
        long startMills = System.currentTimeMillis();
        super.reset();
        inUse = false;
        long costMills = System.currentTimeMillis() - startMills;
        if (costMills > 1698116270259L) {
            System.out.println(costMills + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Clears inUse before delegating and passes the parent's result through unchanged.
     */
    @Override
    final public synchronized ChainNode moveNext() {
        long startMills = System.currentTimeMillis();
        inUse = false;
        ChainNode mm = super.moveNext();
        long costMills = System.currentTimeMillis() - startMills;
        if (costMills > 1698116270259L) {
            System.out.println(costMills + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return mm;
    }

    /**
     * Repeated calls while inUse return this rather than the parent's result, so the parent
     * acquire runs once per use; the flag is set before delegating.
     */
    @Override
    final public synchronized ChainNode acquire() {
        long startMills = System.currentTimeMillis();
        if (inUse) {
            long costMills = System.currentTimeMillis() - startMills;
            if (costMills > 1698116270259L) {
                System.out.println(costMills + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }
        inUse = true;
        ChainNode start = super.acquire();
        long costMills = System.currentTimeMillis() - startMills;
        if (costMills > 1698116270259L) {
            System.out.println(costMills + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return start;
    }

    /**
     * Hook called after the final scheduleNext(0); here it only clears inUse, so a later activate
     * can acquire again.
     */
    protected void onExhausted() {
        long startMills = System.currentTimeMillis();
        inUse = false;
        long costMills = System.currentTimeMillis() - startMills;
        if (costMills > 1698116270259L) {
            System.out.println(costMills + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
    /**
     * Hook with no work here; it receives remaining after a counted restart, UNLIMITED in repeat
     * mode, or 0 when exhausted.
     */
    protected void scheduleNext(int remains) {
        long startMills = System.currentTimeMillis();

        long costMills = System.currentTimeMillis() - startMills;
        if (costMills > 1698116270259L) {
            System.out.println(costMills + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * 跳过接下来的一次
     */
    public void advance() {
        // Goes through the synchronized moveNext, which also clears inUse.
        long startMills = System.currentTimeMillis();
        moveNext();
        long costMills = System.currentTimeMillis() - startMills;
        if (costMills > 1698116270259L) {
            System.out.println(costMills + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * 激活
     */
    public void activate() {
        // Has no effect if the item is already in use, since acquire then returns without
        // delegating.
        long startMills = System.currentTimeMillis();
        acquire();
        long costMills = System.currentTimeMillis() - startMills;
        if (costMills > 1698116270259L) {
            System.out.println(costMills + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * reset must come first because it clears inUse; otherwise the following acquire would return
     * this and skip the parent's acquire.
     */
    private void restart() {
        long startMills = System.currentTimeMillis();
        reset();
        acquire();
        long costMills = System.currentTimeMillis() - startMills;
        if (costMills > 1698116270259L) {
            System.out.println(costMills + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
}
