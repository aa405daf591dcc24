/*
 * Declares the contract of the ad loader cache pool. Loaders are held per scenario id or key as
 * sets of AdCacheEntry, and can be fetched singly, as an array, by position or as a count. Several
 * reads take refreshLoader and isUpdatePrice, the same two inputs CacheQuery carries as
 * refreshLoader and updatePrice. putOperate registers an ICacheOperate for a key.
 */
package com.telmeno.core.adcore.ad.loader.cache;

import com.telmeno.core.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;

/**
 * 加载器缓存池：按场景（key）存放已加载好的广告，按价格与优先级排序取用
 */
public interface IAdLoaderCache {
    AdLoader getLoader(String scenarioId);

    AdLoader[] getLoaders(String scenarioId, AdLoader refreshLoader, boolean isUpdatePrice);

    AdLoader findLoader(String scenarioId, AdLoader refreshLoader, boolean isUpdatePrice);

    AdLoader getLoaderByKey(String key);

    void putBottomAdLoader(String scenarioId, AdLoader adLoader);

    void putLoader(String scenarioId, AdLoader adLoader);

    boolean contains(String scenarioId, boolean isUpdatePrice);

    int countLoaders(String scenarioId, boolean isUpdatePrice);

    void removeLoaders(String scenarioId);

    AdLoader getLoaderByPosition(String scenarioId, String positionId, int index);

    void addLoader(String scenarioId, AdLoader adLoader);

    Set<AdCacheEntry> getLoaderSet(String key);

    Set<AdCacheEntry> getLoaderSetByFlag(String key, boolean isUpdatePrice);

    Collection<? extends SortedSet<AdCacheEntry>> getAllLoaderSets();

    void putOperate(String key, ICacheOperate cacheOperate);

    String describeLoaders(String key);
}
