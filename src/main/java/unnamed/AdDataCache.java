/*
 * Holds one process-wide cache that maps labels to slot listeners and queues labelled byte
 * payloads for a background worker. The constructor starts that worker and hands it the same
 * pending list and closed flag, so both sides see every queued entry and the shutdown state.
 * Callers register a slot with putAdSlot first, because cacheRequest refuses any label that has no
 * slot.
 */
package unnamed;

import android.content.Context;

import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AdDataCache {

    /**
     * Created lazily by getInstance with a check, a class lock and a second check, so concurrent
     * first calls build only one cache and one worker.
     */
    private static AdDataCache instance;
    private final AtomicBoolean closed = new AtomicBoolean(false);
    private final LinkedList<CacheEntry> pendingRequests = new LinkedList<>();

    /**
     * A ConcurrentHashMap, so a null label passed to putAdSlot or getAdSlot throws
     * NullPointerException.
     */
    private final Map<String, AdSlotListener> adSlots;
    private final Context appContext;
    private final AdCacheWorker cacheWorker;

    public static AdDataCache getInstance(Context context) {
        if (instance == null) {
            synchronized (AdDataCache.class) {
                if (instance == null) {
                    instance = new AdDataCache(context);
                }
            }
        }
        return instance;
    }

    private AdDataCache(Context context) {
        // Keeps the application context rather than the caller's, so the long-lived singleton does
        // not hold on to a shorter-lived context.
        this.appContext = context.getApplicationContext();
        this.adSlots = new ConcurrentHashMap<>();
        this.cacheWorker = new AdCacheWorker(appContext, this, pendingRequests, closed);
        cacheWorker.start();
    }

    public void putAdSlot(String label, AdSlotListener slot) {
        if (!isClosed() && slot != null) {
            adSlots.put(label, slot);
        }
    }

    AdSlotListener getAdSlot(String label) {
        return adSlots.get(label);
    }

    Map<String, AdSlotListener> getAdSlots() {
        // Returns the live map itself, so changes made through it change the cache.
        return adSlots;
    }

    /**
     * Returns false for a closed cache, null or empty data, or an unregistered label; otherwise it
     * enqueues the entry and wakes the worker.
     */
    boolean cacheRequest(String label, byte[] data) {
        if (isClosed() || data == null || data.length <= 0) {
            return false;
        }
        AdSlotListener slot = getAdSlot(label);
        if (slot == null) {
            return false;
        }
        synchronized (pendingRequests) {
            // Checks closed again under the queue lock, because the flag may change between the
            // first check and taking the lock.
            if (closed.get()) {
                return false;
            }
            // Drop the oldest entry once the queue is full
            if (pendingRequests.size() >= 2000) {
                // With 2000 entries queued, poll removes the head and add appends the new entry,
                // so the size stays at 2000.
                pendingRequests.poll();
            }
            boolean added = pendingRequests.add(new CacheEntry(label, data));
            cacheWorker.wakeUp();
            return added;
        }
    }

    boolean isClosed() {
        return closed.get();
    }

    static void logEvent(String event) {
    }

    static void logEvent(String event, String message) {
    }
}
