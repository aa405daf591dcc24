/*
 * Drains a queue shared with AdDataCache on a daemon thread. It peeks the head entry, hands its
 * data to the slot looked up by the entry's label, and removes the entry only after a successful
 * send. The queue object is also the monitor: producers add under its lock and call wakeUp. A
 * failed send keeps the entry at the head and waits up to 30 seconds before retrying. The shared
 * closed flag ends the loop.
 */
package unnamed;

import android.content.Context;

import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * AdDataCache 的后台发送线程：队列里有数据就逐条交给对应广告位发送，发送失败的留在队首等下次唤醒或定时重试
 */
class AdCacheWorker extends Thread {

    private static final long RETRY_INTERVAL_MS = 30 * 1000;

    private final AdDataCache cache;
    private final LinkedList<CacheEntry> queue;
    private final AtomicBoolean closed;

    AdCacheWorker(Context context, AdDataCache cache, LinkedList<CacheEntry> queue, AtomicBoolean closed) {
        super("AdDataCache-Worker");
        setDaemon(true);
        this.cache = cache;
        this.queue = queue;
        this.closed = closed;
    }

    void wakeUp() {
        synchronized (queue) {
            queue.notifyAll();
        }
    }

    @Override
    public void run() {
        while (!closed.get()) {
            CacheEntry entry;
            synchronized (queue) {
                entry = queue.peek();
                if (entry == null) {
                    waitQuietly(0);
                    continue;
                }
            }
            AdSlotListener slot = cache.getAdSlot(entry.label);
            boolean sent = false;
            try {
                // A label with no registered slot counts as sent, so its entry is dropped instead
                // of blocking the head of the queue.
                sent = slot == null || slot.send(entry.data);
            } catch (RuntimeException e) {
                AdDataCache.logEvent("send failed", String.valueOf(e));
            }
            synchronized (queue) {
                if (sent) {
                    queue.remove(entry);
                } else {
                    waitQuietly(RETRY_INTERVAL_MS);
                }
            }
        }
    }

    // 调用时已持有 queue 的锁
    private void waitQuietly(long millis) {
        try {
            queue.wait(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag and sets the shared closed flag, so the loop exits on
            // its next check.
            interrupt();
            closed.set(true);
        }
    }
}
