/*
 * Keeps a bounded set of in-flight ad loaders: isLoaderAvailable admits a loader only while the
 * set holds fewer than maxSize entries, adds it under the write lock and starts its load on
 * TaskExecutor2, and notifyLoaderResult later removes it again. setPriority sets that cap, while
 * getPriority returns the current count under the read lock. Each method times itself and prints
 * the elapsed milliseconds only when they exceed a fixed constant threshold. reportEvent sends
 * each admit or refuse message to LogUtil.debug under a scene key built lazily from the first
 * loader it is given.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 广告加载注册
 */
abstract class AdLoaderRegistry implements AdLoaderCallback {

    /**
     * Loaders currently admitted; as a HashSet, membership follows AdLoader's equals and hashCode,
     * and every add or remove goes through the write lock.
     */
    protected Set<AdLoader> loaders = new HashSet<>();
    /**
     * Cap on admitted loaders, set by setPriority; it starts at 0, so isLoaderAvailable refuses
     * every loader until setPriority has been called with a positive value.
     */
    protected int maxSize;
    /**
     * Log tag for reportEvent, filled on first use and reused for later loaders.
     */
    protected String sceneKey;
    protected final ReadWriteLock lock = new ReentrantReadWriteLock();

    public AdLoaderRegistry() {
    }

    @Override
    public void setPriority(int priority) {
        long start = System.currentTimeMillis();
        // The priority argument becomes the cap that isLoaderAvailable compares against; no lock
        // is taken for this write.
        maxSize = priority;
        // 耗时超过阈值时输出
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698116270412L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public void notifyLoaderResult(AdLoader loader, boolean success) {
        long start = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            // Exact removal is tried first; only when no equal loader is in the set does the
            // session-and-position match run.
            if (!loaders.remove(loader)) {
                removeSameSession(loader);
            }
        } finally {
            lock.writeLock().unlock();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1698116270412L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
    }

    /**
     * 移除同一个session请求
     */
    private void removeSameSession(AdLoader loader) {
        long start = System.currentTimeMillis();
        // Called while notifyLoaderResult holds the write lock, so iterating and removing cannot
        // interleave with the locked add in isLoaderAvailable.
        Iterator<AdLoader> iterator = loaders.iterator();
        while (iterator.hasNext()) {
            AdLoader loader1 = iterator.next();
            // A loader matches when both its statistics session ID and its position ID equal the
            // finished loader's; Objects.equals treats two nulls as equal.
            if (java.util.Objects.equals(loader1.getStatisticsAdBean().getSessionId(), loader.getStatisticsAdBean().getSessionId())
                    && java.util.Objects.equals(loader1.getPositionId(), loader.getPositionId())) {
                iterator.remove();
                // Only the first match is removed, so one result frees one slot even when several
                // loaders share that session and position.
                break;
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698116270412L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public boolean isLoaderAvailable(final AdLoader loader) {
        long start = System.currentTimeMillis();
        // Example: with maxSize 3 and three loaders in the set, current is 3, the check holds and
        // the loader is refused without being added or loaded.
        int current = currentSize();
        if (current >= maxSize) {
            reportEvent(loader, StringDecoder.decode(new byte[]{}, new byte[]{})
                    + getSourceName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + current
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + maxSize
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1698116270412L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return false;
        }

        lock.writeLock().lock();
        try {
            loaders.add(loader);
        } catch (Throwable t) {
            // The lock is released before rethrowing because the normal unlock below is skipped on
            // this path.
            lock.writeLock().unlock();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1698116270412L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            throw t;
        }
        lock.writeLock().unlock();
        // Loading is handed to TaskExecutor2 only after the write lock is released, so the lock is
        // not held while load is scheduled.
        TaskExecutor2.execute(loader::load);
        // The reported count is current, the size read before this loader was added, not the new
        // size.
        reportEvent(loader, StringDecoder.decode(new byte[]{}, new byte[]{})
                + getSourceName()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + current
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + maxSize
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId()
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698116270412L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return true;
    }

    protected int currentSize() {
        long start = System.currentTimeMillis();
        // Reads the size without taking the lock.
        int size = loaders.size();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698116270412L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return size;
    }

    @Override
    public int getPriority() {
        long start = System.currentTimeMillis();
        lock.readLock().lock();
        try {
            // Returns how many loaders are admitted right now, not maxSize.
            return loaders.size();
        } finally {
            lock.readLock().unlock();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1698116270412L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
    }


    protected void reportEvent(AdLoader loader, String event) {
        long start = System.currentTimeMillis();
        // TextUtils.isEmpty covers both null and empty, so the key comes from the first loader
        // reported and is kept even when later loaders have a different scene ad ID.
        if (TextUtils.isEmpty(sceneKey)) {
            sceneKey = StringDecoder.decode(new byte[]{}, new byte[]{})
                    + loader.getSceneAdId();
        }
        LogUtil.debug(sceneKey, event);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698116270412L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

}
