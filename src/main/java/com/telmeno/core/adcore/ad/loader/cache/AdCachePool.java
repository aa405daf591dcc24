/*
 * Shared pool that keeps loaded ads per placement type in an AdLoaderCache. It also records which
 * types it has stored, so that retain can drop the types that are no longer wanted.
 */
package com.telmeno.core.adcore.ad.loader.cache;

import com.telmeno.core.adcore.ad.loader.AdLoader;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 全局缓存池（BaseAdCache.getCachePool()）：高价广告池加载好的广告按广告位类型存放
 */
public class AdCachePool {
    private final AdLoaderCache cache = new AdLoaderCache();
    private final Set<String> adPositionTypes = ConcurrentHashMap.newKeySet();

    /** 该广告位类型可用的广告数 */
    public int getValidCount(String adPositionType, boolean isUpdatePrice) {
        return cache.countLoaders(adPositionType, isUpdatePrice);
    }

    /** 取走该广告位类型的一条可用广告（之后不再算作可用），没有返回 null */
    public AdLoader poll(String adPositionType) {
        // The entry of the chosen loader is marked as shown, so later counts and lookups skip it
        // even though the caller still holds the loader.
        AdLoader loader = cache.getLoader(adPositionType);
        for (AdCacheEntry entry : cache.getLoaderSet(adPositionType)) {
            if (entry.loader == loader) {
                entry.setShown(true);
            }
        }
        return loader;
    }

    /** 放入一条加载好的广告 */
    public void put(String adPositionType, AdLoader loader) {
        adPositionTypes.add(adPositionType);
        cache.putLoader(adPositionType, loader);
    }

    /** 丢掉已失效的广告 */
    public void removeInvalid() {
        cache.removeInvalid();
    }

    /** 只保留这些广告位类型 */
    public void retain(Set<String> keep) {
        // A type that is not in keep loses both its tracking and its cached loaders.
        for (String type : adPositionTypes) {
            if (!keep.contains(type)) {
                adPositionTypes.remove(type);
                cache.removeLoaders(type);
            }
        }
    }
}
