/*
 * Wraps an ad loader together with the elapsed-realtime moment it was cached, and decides both its
 * sort order within a cache and whether it has expired. The constructor writes that moment back
 * onto the loader through setCacheTime, which is what later lets isLoaderExpired rebuild an entry
 * from the loader alone. comparePriority orders entries by ecpm when both sit in the same pool or
 * either has priority zero, and otherwise by priority and then weight, with loader hash codes as
 * the last tie breaker. isExpired measures age against a lifetime in minutes that may come from a
 * global bid setting, then may re-check a zero-priority loader against its own lifetime when a
 * worker ranks it top.
 */
package com.telmeno.core.adcore.ad.loader.cache;

import android.os.SystemClock;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.config.AdLoaderConfig;
import com.telmeno.core.adcore.core.AdWorker;

import java.util.concurrent.TimeUnit;

import unnamed.LogUtil;

public class AdCacheEntry implements Comparable {
    /**
     * Shared with callers; compareTo treats two entries as equal only when they hold this very
     * same loader instance.
     */
    public final AdLoader loader;
    /**
     * Milliseconds on the SystemClock.elapsedRealtime scale when built by create, so the age
     * differences taken in isExpired and getRemainingTime are not affected by wall-clock changes;
     * createAt accepts any value.
     */
    private final long cachedAt;
    private final String logTag;
    
    /**
     * Starts false and is only read or written through the accessors below, with no
     * synchronization.
     */
    private boolean shown;

    /**
     * Reachable only through createAt; it overwrites the loader's stored cache time with the value
     * passed, so building a second entry for one loader replaces that time.
     */
    private AdCacheEntry(AdLoader loader, long cachedAt) {
        this.loader = loader;
        this.cachedAt = cachedAt;
        loader.setCacheTime(cachedAt);
        this.shown = false;
        // The tag ends with the loader's scene ad id, so the logs from isExpired can be told apart
        // per scene.
        this.logTag = StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSceneAdId();
    }
    
    public boolean getShown() {
        long started = System.currentTimeMillis();
        boolean result = shown;
        long spent = System.currentTimeMillis() - started;
        if (spent > 1698116270403L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    public void setShown(boolean shown) {
        long started = System.currentTimeMillis();
        this.shown = shown;
        long spent = System.currentTimeMillis() - started;
        if (spent > 1698116270403L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    public long getCachedAt() {
        long started = System.currentTimeMillis();
        long result = cachedAt;
        long spent = System.currentTimeMillis() - started;
        if (spent > 1698116270403L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The raw Comparable means the argument is cast, so comparing with anything other than an
     * AdCacheEntry throws ClassCastException.
     */
    @Override
    public int compareTo(Object o) {
        long started = System.currentTimeMillis();
        int result = comparePriority((AdCacheEntry) o);
        long spent = System.currentTimeMillis() - started;
        if (spent > 1698116270403L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    /**
     * A negative result ranks this entry ahead of the other, matching the ascending order of a
     * sorted collection.
     */
    public int comparePriority(AdCacheEntry other) {
        long started = System.currentTimeMillis();
        AdLoader otherLoader = other.loader;
        int result = 1;
        // An identical loader short-circuits to 0 before any getter is called.
        if (loader == otherLoader) {
            long spent = System.currentTimeMillis() - started;
            if (spent > 1698116270403L) {
                System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        // Both loaders must belong to the same kind of pool; one in the share pool and one in the
        // bid pool falls through to the later branches.
        if ((loader.isAdCodeSharePoolCache() && otherLoader.isAdCodeSharePoolCache())//共享池
                || (loader.isHighEcpmPoolCache() && otherLoader.isHighEcpmPoolCache()) //竞价池
                || (loader.isBottomAdPoolCache() && otherLoader.isBottomAdPoolCache())//保底池
        ) {
            // A higher ecpm ranks first: ecpm 12 against 8 returns -1.
            if (loader.getEcpm() > otherLoader.getEcpm()) {
                long spent = System.currentTimeMillis() - started;
                if (spent > 1698116270403L) {
                    System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return -1;
            } else if (loader.getEcpm() < otherLoader.getEcpm()) {
                long spent = System.currentTimeMillis() - started;
                if (spent > 1698116270403L) {
                    System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return 1;
            } else {
                // With equal ecpm the older entry ranks first: two entries at ecpm 10 cached at
                // 1000 and 5000 put the one at 1000 ahead.
                if (cachedAt > other.getCachedAt()) {
                    result = 1;
                } else if (cachedAt < other.getCachedAt()) {
                    result = -1;
                } else {
                    // Distinct loaders whose hash codes collide still compare as 0 here.
                    result = Integer.compare(loader.hashCode(), otherLoader.hashCode());
                }
                long spent = System.currentTimeMillis() - started;
                if (spent > 1698116270403L) {
                    System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
        } else if (hasZeroPriority(loader) || hasZeroPriority(otherLoader)){
            if (loader.getEcpm() > otherLoader.getEcpm()) {
                result = -1;
            } else if (loader.getEcpm() == otherLoader.getEcpm()) {
                result = Integer.compare(loader.hashCode(), otherLoader.hashCode());
            }
            long spent = System.currentTimeMillis() - started;
            if (spent > 1698116270403L) {
                System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        } else {
            // Outside the zero-priority case a smaller priority value ranks first, so priority 1
            // comes before priority 2.
            if (loader.getPriorityS() < otherLoader.getPriorityS()) {
                long spent = System.currentTimeMillis() - started;
                if (spent > 1698116270403L) {
                    System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return -1;
            } else if (loader.getPriorityS() > otherLoader.getPriorityS()) {
                long spent = System.currentTimeMillis() - started;
                if (spent > 1698116270403L) {
                    System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return 1;
            } else {
                // Equal priorities fall to weight, where the smaller weight also ranks first.
                if (loader.getWeightL() < otherLoader.getWeightL()) {
                    long spent = System.currentTimeMillis() - started;
                    if (spent > 1698116270403L) {
                        System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return -1;
                }

                if (loader.getWeightL() > otherLoader.getWeightL()) {
                    long spent = System.currentTimeMillis() - started;
                    if (spent > 1698116270403L) {
                        System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return 1;
                }
                int result1 = Integer.compare(loader.hashCode(), otherLoader.hashCode());
                long endTime = System.currentTimeMillis();
                if (endTime - started > 1698116270403L) {
                    System.out.println((endTime - started) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result1;
            }
        }
    }
    
    /**
     * A null loader gives false rather than throwing.
     */
    private boolean hasZeroPriority(AdLoader loader) {
        long started = System.currentTimeMillis();
        boolean result = loader != null && loader.getPriorityS() == 0;
        long spent = System.currentTimeMillis() - started;
        if (spent > 1698116270403L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    /**
     * Stamps the entry with the current elapsed realtime, the scale isExpired compares against.
     */
    public static AdCacheEntry create(AdLoader loader) {
        long started = System.currentTimeMillis();
        AdCacheEntry result = createAt(loader, SystemClock.elapsedRealtime());
        long endTime = System.currentTimeMillis();
        if (endTime - started > 1698116270403L) {
            System.out.println((endTime - started) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    /**
     * Lets a caller supply an earlier timestamp, as isLoaderExpired does with the loader's stored
     * cache time.
     */
    public static AdCacheEntry createAt(AdLoader loader, long cachedAt) {
        long started = System.currentTimeMillis();
        AdCacheEntry result = new AdCacheEntry(loader, cachedAt);
        long endTime = System.currentTimeMillis();
        if (endTime - started > 1698116270403L) {
            System.out.println((endTime - started) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    @Override
    public String toString() {
        long started = System.currentTimeMillis();
        // Joins position type, priority, weight, position id, source type and ecpm, then the
        // target worker's info, or an empty string when the loader has no target worker.
        String result = (StringDecoder.decode(new byte[]{}, new byte[]{}) + (loader.getPositionType()) +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + (loader.getPriorityS()) +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + (loader.getWeightL()) +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + (loader.getPositionId()) +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + (loader.getSource().getSourceType()) +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + (loader.getEcpm())
                + '}' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                (loader.getTargetWorker() == null ? "" : loader.getTargetWorker().getWorkerInfo()) +
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime = System.currentTimeMillis();
        if (endTime - started > 1698116270403L) {
            System.out.println((endTime - started) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    public boolean isExpired() {
        long started = System.currentTimeMillis();
        AdWorker worker = loader.getTargetWorker();
        boolean b = hasZeroPriority(loader);
        int expireTime;
        // The global bid lifetime applies only to a zero-priority loader while the bid cache time
        // flag is on and a global config exists; in every other case the loader's own lifetime is
        // used.
        if (b && AdLoaderConfig.getInstance().isBidCacheTimeEnabled()) {
            if (AdCache.getGlobalConfig() != null) {
                expireTime = AdCache.getGlobalConfig().bidCacheTimeMinute;
            } else {
                expireTime = loader.getCacheExpireTime();
            }
        } else  {
            expireTime = loader.getCacheExpireTime();
        }
        long current = SystemClock.elapsedRealtime();
        // The comparison is inclusive: with a lifetime of 30 minutes an age of exactly 1,800,000
        // ms already counts as expired, and a lifetime of 0 expires any non-negative age.
        boolean expired = current - cachedAt >= TimeUnit.MINUTES.toMillis(expireTime);
        LogUtil.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSceneAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + Integer.toHexString(hashCode())  + StringDecoder.decode(new byte[]{}, new byte[]{}) + b + StringDecoder.decode(new byte[]{}, new byte[]{}) + (current - cachedAt) / 1000 + StringDecoder.decode(new byte[]{}, new byte[]{}) + (expireTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The second pass runs only for a zero-priority loader found expired; when the bid flag
        // was off the lifetime was already the loader's own, so the re-check gives the same
        // answer.
        if (expired && b) {
            boolean isHighest = false;
            // The worker fetched at the start is unusable once destroyed, shown, closed, clicked
            // or failed, so only the show-cache worker can still report this loader as top.
            if (worker == null || worker.isDestroyed() || worker.isShowed() || worker.isClosed() || worker.isClicked() || worker.isLoadFailed()) {
                isHighest = loader.getShowCacheAdWorker() != null && loader.getShowCacheAdWorker().isTopLoader(loader);
                LogUtil.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + isHighest);


            } else {
                // A live target worker is still overridden by the show-cache worker when one
                // exists.
                if (loader.getShowCacheAdWorker() != null) {
                    worker = loader.getShowCacheAdWorker();
                } else {
                    worker = loader.getTargetWorker();
                }
                isHighest = worker != null && worker.isTopLoader(loader);
                LogUtil.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + isHighest);

                //如果不是本身排名最靠前的,看缓存池中的需要什么样的缓存时间内缓存
            }
            // A top-ranked loader is re-judged by its own lifetime, which can turn expired back to
            // false: with a bid lifetime of 10, its own of 30 and an age of 15 minutes, the first
            // check says expired and this one does not.
            if (isHighest) {
                expireTime = loader.getCacheExpireTime();
                expired = current - cachedAt >= TimeUnit.MINUTES.toMillis(expireTime);
                LogUtil.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSceneAdId()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + expireTime + StringDecoder.decode(new byte[]{}, new byte[]{}) + expired );

            } else {
                LogUtil.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSceneAdId()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + (expireTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else if (expired) {
            LogUtil.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSceneAdId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + (expireTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long endTime = System.currentTimeMillis();
        if (endTime - started > 1698116270403L) {
            System.out.println((endTime - started) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return expired;
    }

    /**
     * Uses only the loader's own lifetime, not the bid setting, and clamps at 0: a 30-minute
     * lifetime at an age of 25 minutes leaves 300,000 ms. The 60L keeps the multiplication in long
     * arithmetic.
     */
    public long getRemainingTime() {
        long started = System.currentTimeMillis();
        long current = SystemClock.elapsedRealtime();
        long remaining = Math.max(0, (loader.getCacheExpireTime() * 60L * 1000L) - (current - cachedAt));
        long endTime = System.currentTimeMillis();
        if (endTime - started > 1698116270403L) {
            System.out.println((endTime - started) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return remaining;
    }

    /**
     * A null loader, or one whose cache time is 0 because it was never cached, is reported as not
     * expired.
     */
    public static boolean isLoaderExpired(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        if (loader == null || loader.getCacheTime() == 0) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1698116270403L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        // Rebuilding the entry writes the same cache time back onto the loader, so the loader's
        // stored time is left as it was.
        AdCacheEntry entry = createAt(loader, loader.getCacheTime());
        boolean isExpired = entry.isExpired();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1698116270403L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isExpired;
    }
}
