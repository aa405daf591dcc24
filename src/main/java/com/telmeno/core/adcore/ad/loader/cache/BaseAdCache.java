/*
 * Keeps ad loaders in sorted concurrent sets, one per string key, using AdCacheEntry's own
 * ordering. Every lookup first prunes entries that are shown or expired, along with those whose
 * worker is destroyed when checkValid is true. Pruned loaders are destroyed unless they were
 * already handed out. insertLoader replaces loaders with the same position id, while appendLoader
 * just adds, and queries filter and order whatever entries are still usable. Registered memory
 * callbacks call trimCache, which by default only removes invalid entries.
 */
package com.telmeno.core.adcore.ad.loader.cache;

import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.AdWorker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

import unnamed.LogUtil;

/**
 * 缓存池的存储：每个 key 一个按价格、优先级排序的集合（AdCacheEntry 的顺序）。
 * 取用时丢掉已过期、已展示的广告；内存紧张时交给子类 trimCache。
 */
public abstract class BaseAdCache {
    protected String cacheTag;
    protected final Map<String, ConcurrentSkipListSet<AdCacheEntry>> loaderSets = new ConcurrentHashMap<>();

    protected BaseAdCache() {
        this("AdCache");
    }

    protected BaseAdCache(String tag) {
        cacheTag = tag;
        Application app = AdCoreContext.getApplication();
        // Without an application, no memory callbacks are registered, so trimCache is never
        // triggered for this cache.
        if (app != null) {
            app.registerComponentCallbacks(new ComponentCallbacks2() {
                @Override
                public void onTrimMemory(int level) {
                    trimCache(level);
                }

                @Override
                public void onConfigurationChanged(Configuration newConfig) {
                }

                @Override
                public void onLowMemory() {
                    // Low memory is treated as the most severe trim level.
                    trimCache(ComponentCallbacks2.TRIM_MEMORY_COMPLETE);
                }
            });
        }
    }

    /** 全局共用的缓存池 */
    public static AdCachePool getCachePool() {
        // The holder class delays creating the pool until the first call, and class initialization
        // guarantees it is created only once.
        return PoolHolder.POOL;
    }

    /** 取用时是否还要求加载它的 worker 未销毁（脱离 worker 的缓存池不要求） */
    protected boolean checkValid() {
        // A subclass that returns false keeps entries whose worker has been destroyed.
        return true;
    }

    /** 内存紧张时释放缓存 */
    protected void trimCache(int trimLevel) {
        removeInvalid();
    }

    // ---------------- 存取 ----------------

    /** 放入：同一广告位 id 的旧广告被替换 */
    protected void insertLoader(String key, AdLoader loader) {
        if (loader == null) {
            return;
        }
        ConcurrentSkipListSet<AdCacheEntry> set = setOf(key);
        // An entry with the same position id but a different loader object is removed and
        // destroyed. The same loader object is not removed here and is then appended again.
        for (AdCacheEntry entry : set) {
            if (entry.loader != loader && equal(entry.loader.getPositionId(), loader.getPositionId())) {
                set.remove(entry);
                entry.loader.destroy();
            }
        }
        appendLoader(key, loader);
    }

    /** 追加 */
    protected void appendLoader(String key, AdLoader loader) {
        if (loader == null) {
            return;
        }
        // compute creates the set if needed and adds the entry in one atomic step per key.
        loaderSets.compute(key, (k, v) -> {
            ConcurrentSkipListSet<AdCacheEntry> s = v != null ? v : new ConcurrentSkipListSet<>();
            s.add(AdCacheEntry.create(loader));
            return s;
        });
        LogUtil.debug(cacheTag, key + " + " + loader.getPositionId() + " ecpm " + loader.getEcpm());
    }

    protected boolean containsFlag(String key, boolean isUpdatePrice) {
        return countByFlag(key, isUpdatePrice) > 0;
    }

    protected int countByFlag(String key, boolean isUpdatePrice) {
        return loaderSetByFlag(key, isUpdatePrice).size();
    }

    /** 移除并销毁该 key 的全部广告 */
    protected void removeAll(String key) {
        // The set is taken out of the map first, so lookups stop seeing these loaders before they
        // are destroyed.
        ConcurrentSkipListSet<AdCacheEntry> set = loaderSets.remove(key);
        if (set != null) {
            for (AdCacheEntry entry : set) {
                entry.loader.destroy();
            }
        }
    }

    /** 该 key 下广告位 id 为 positionId（null 为不限）的第 index 个可用广告 */
    protected AdLoader findByPosition(String key, String positionId, int index) {
        int i = 0;
        for (AdCacheEntry entry : lookupLoaderSet(key)) {
            if (positionId == null || positionId.equals(entry.loader.getPositionId())) {
                // index counts from zero among the matching entries. Example: index 1 with three
                // matches returns the second match in set order, and with one match it returns
                // null.
                if (i++ == index) {
                    return entry.loader;
                }
            }
        }
        return null;
    }

    /** 该 key 的可用广告（已去掉失效的） */
    protected Set<AdCacheEntry> lookupLoaderSet(String key) {
        return loaderSetByFlag(key, false);
    }

    /** 该 key 的可用广告；isUpdatePrice 时先按最新价格重排 */
    protected Set<AdCacheEntry> loaderSetByFlag(String key, boolean isUpdatePrice) {
        ConcurrentSkipListSet<AdCacheEntry> set = loaderSets.get(key);
        if (set == null) {
            return Collections.emptySet();
        }
        // Pruning runs on every read, so counts, containment checks and lookups never include
        // unusable entries.
        prune(set);
        if (isUpdatePrice && !set.isEmpty()) {
            // A skip-list set orders an entry only when it is inserted, so the set is rebuilt from
            // a copy to re-sort entries whose price may have changed. If another thread removed
            // the key in the meantime, the result is empty.
            set = loaderSets.computeIfPresent(key, (k, v) -> new ConcurrentSkipListSet<>(new ArrayList<>(v)));
            if (set == null) {
                return Collections.emptySet();
            }
        }
        // A read-only view of the live set, not a snapshot.
        return Collections.unmodifiableSet(set);
    }

    protected Collection<? extends SortedSet<AdCacheEntry>> allLoaderSets() {
        return Collections.unmodifiableCollection(loaderSets.values());
    }

    protected AdLoader findFirst(CacheQuery query) {
        // findFirst always asks for a single result, whatever the query's multi flag says.
        AdLoader[] found = find(query, false);
        return found.length > 0 ? found[0] : null;
    }

    protected AdLoader[] findAll(CacheQuery query) {
        return find(query, query.multi);
    }

    /** 按查询条件取可用广告 */
    private AdLoader[] find(CacheQuery query, boolean multi) {
        List<AdCacheEntry> entries = new ArrayList<>(loaderSetByFlag(query.key, query.updatePrice));
        if (query.comparator != null) {
            // A comparator replaces the set order, and without one the set order is kept. When
            // ascending is false, whichever order results is reversed.
            Collections.sort(entries, query.comparator);
        }
        if (!query.ascending) {
            Collections.reverse(entries);
        }
        List<AdLoader> result = new ArrayList<>();
        for (AdCacheEntry entry : entries) {
            AdLoader loader = entry.loader;
            if (loader == query.excluded || loader == query.refreshLoader) {
                continue;
            }
            // When refreshing, only loaders priced strictly above the one being refreshed qualify.
            // Example: with a refresh loader at 10, a loader at 10 is skipped and one at 12 is
            // taken.
            if (query.refreshLoader != null && loader.getEcpm() <= query.refreshLoader.getEcpm()) {
                continue;
            }
            result.add(loader);
            if (!multi) {
                break;
            }
        }
        return result.toArray(new AdLoader[0]);
    }

    /** 丢掉全部 key 里失效的广告 */
    public void removeInvalid() {
        for (Map.Entry<String, ConcurrentSkipListSet<AdCacheEntry>> e : loaderSets.entrySet()) {
            prune(e.getValue());
            if (e.getValue().isEmpty()) {
                // Empty sets are removed through computeIfPresent, so a set that was filled after
                // the isEmpty check is kept.
                loaderSets.computeIfPresent(e.getKey(), (k, v) -> v.isEmpty() ? null : v);
            }
        }
    }

    private void prune(ConcurrentSkipListSet<AdCacheEntry> set) {
        Iterator<AdCacheEntry> it = set.iterator();
        while (it.hasNext()) {
            AdCacheEntry entry = it.next();
            if (!isUsable(entry)) {
                // Removing through the iterator of a concurrent skip-list set does not throw while
                // other threads change the set.
                it.remove();
                // 已取走（标为已展示）的交给了取用方，不在这里销毁
                if (!entry.getShown() && !entry.loader.isShowed()) {
                    entry.loader.destroy();
                }
            }
        }
    }

    private boolean isUsable(AdCacheEntry entry) {
        if (entry.getShown() || entry.loader.isShowed() || entry.isExpired()) {
            return false;
        }
        AdWorker worker = entry.loader.getTargetWorker();
        // An entry stays usable when checkValid is false or when no worker is attached.
        return !checkValid() || worker == null || !worker.isDestroyed();
    }

    private ConcurrentSkipListSet<AdCacheEntry> setOf(String key) {
        return loaderSets.computeIfAbsent(key, k -> new ConcurrentSkipListSet<>());
    }

    private static boolean equal(String a, String b) {
        // Null-safe comparison, so two null position ids count as equal.
        return a == null ? b == null : a.equals(b);
    }

    private static class PoolHolder {
        static final AdCachePool POOL = new AdCachePool();
    }
}
