/*
 * Wraps BaseAdCache as a store of AdLoader objects keyed by scenario. Most methods build a full
 * key by prepending a decoded prefix to the caller's scenario ID or key, then call a base-class
 * helper such as findFirst, findAll, appendLoader, insertLoader or countByFlag and return its
 * result unchanged. Lookups are described by a fluently built CacheQuery, in which multi, the
 * refresh loader and the price-update flag shape what matches. Writes go either through the
 * bottom-ad path, which marks the loader before appending it, or through the plain insert path.
 * Each method also times itself and prints the elapsed milliseconds only when they pass a fixed
 * threshold.
 */
package com.telmeno.core.adcore.ad.loader.cache;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.AdPoolManager;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentSkipListSet;

import unnamed.LogUtil;

/**
 * 广告缓存池
 */
public final class AdLoaderCache extends BaseAdCache implements IAdLoaderCache {

    /**
     * Keeps the inherited cacheTag and appends a decoded suffix to it, so the log line written by
     * trimCache uses the extended tag.
     */
    public AdLoaderCache(){
        cacheTag += StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    /**
     * Hands the given tag to BaseAdCache as is, without extending it.
     */
    public AdLoaderCache(String tag) {
        super(tag);
    }

    /**
     * 根据场景查找缓存的对象（只返回第一个）
     */
    @Override
    public AdLoader getLoader(String scenarioId) {
        // Delegates to findLoader with no refresh loader and the price-update flag off, so the
        // result is whatever findLoader yields for this scenario with both of those inputs unset.
        long startTime = System.currentTimeMillis();
        AdLoader adLoader = findLoader(scenarioId, null, false);
        long endTime = System.currentTimeMillis();
        // The elapsed time is printed only when it exceeds the fixed threshold, and the loader is
        // returned either way.
        if (endTime - startTime > 1698116270401L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoader;
    }

    /**
     * Returns every matching loader rather than just the first. The query allows several matches,
     * passes null for the exclusion and sort inputs, and asks for ascending order, while the
     * refresh loader and price-update flag are forwarded as given.
     */
    @Override
    public AdLoader[] getLoaders(String scenarioId,AdLoader refreshLoader,boolean isUpdatePrice){
        long startTime = System.currentTimeMillis();
        AdLoader[] adLoaders = findAll(CacheQuery
                .forKey(StringDecoder.decode(new byte[]{}, new byte[]{}) + scenarioId)
                .multi(true)
                .excluding(null)
                .sortedBy(null)
                .withLoader(refreshLoader)
                .withFlag(isUpdatePrice)
                .ascending(true)
                .build());
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1698116270401L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoaders;
    }

    /**
     * Builds the same kind of multi-match query as getLoaders but runs it through findFirst, so
     * only one loader comes back. Exclusion, sort and order are not set here.
     */
    @Override
    public AdLoader findLoader(String scenarioId,AdLoader refreshLoader,boolean isUpdatePrice){
        long startTime = System.currentTimeMillis();
        AdLoader adLoader = findFirst(CacheQuery
                .forKey(StringDecoder.decode(new byte[]{}, new byte[]{}) + scenarioId)
                .multi(true)
                .withLoader(refreshLoader)
                .withFlag(isUpdatePrice)
                .build());
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1698116270401L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoader;
    }

    @Override
    protected boolean checkValid() {
        // Nothing runs between the two clock reads, and the method reports false in every case.
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1698116270401L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * 根据key查找缓存的池子（只返回第一个）
     */
    @Override
    public AdLoader getLoaderByKey(String key) {
        long startTime = System.currentTimeMillis();
        // Unlike the scenario lookups, multi is false here and no refresh loader or price-update
        // flag is supplied.
        AdLoader adLoader = findFirst(CacheQuery
                .forKey(StringDecoder.decode(new byte[]{}, new byte[]{}) + key)
                .multi(false)
                .build());
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1698116270401L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoader;
    }

    /**
     * 为场景配置加载器，底部广告使用
     */
    @Override
    public void putBottomAdLoader(String scenarioId, AdLoader adLoader){
        long startTime = System.currentTimeMillis();
        // The loader is marked for the bottom pool before it is appended, so it already carries
        // that mark when stored. A null adLoader throws here, before anything is stored.
        adLoader.setBottomAdPoolCache();
        appendLoader(StringDecoder.decode(new byte[]{}, new byte[]{}) + scenarioId, adLoader);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1698116270401L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /***
     * @param scenarioId 获取场景ID
     * @param adLoader 广告缓存池实例
     */
    @Override
    public void putLoader(String scenarioId, AdLoader adLoader){
        long startTime = System.currentTimeMillis();
        // Stores through insertLoader rather than appendLoader, and does not mark the loader for
        // the bottom pool.
        insertLoader(StringDecoder.decode(new byte[]{}, new byte[]{}) + scenarioId, adLoader);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1698116270401L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /***
     * 当前场景是否有缓存池
     *
     * @return true 有缓存池
     */
    @Override
    public boolean contains(String scenarioId,boolean isUpdatePrice){
        long startTime = System.currentTimeMillis();
        // The answer comes from containsFlag on the prefixed key, so the price-update flag takes
        // part in deciding whether the scenario counts as cached.
        boolean flag = containsFlag(StringDecoder.decode(new byte[]{}, new byte[]{}) + scenarioId, isUpdatePrice);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1698116270401L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return flag;
    }

    /***
     * 获取当前场景ID的广告loader数量
     *
     * @return loader数量
     */
    @Override
    public int countLoaders(String scenarioId,boolean isUpdatePrice){
        long startTime = System.currentTimeMillis();
        // Counts through countByFlag, so the same flag that contains uses also filters the count.
        int i = countByFlag(StringDecoder.decode(new byte[]{}, new byte[]{}) + scenarioId, isUpdatePrice);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1698116270401L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    /***
     * 移除某场景的所有loader
     */
    @Override
    public void removeLoaders(String scenarioId){
        long startTime = System.currentTimeMillis();
        // Drops every entry under the prefixed scenario key in a single removeAll call.
        removeAll(StringDecoder.decode(new byte[]{}, new byte[]{}) + scenarioId);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1698116270401L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /***
     * 根据场景ID、位置ID，获取广告loader
     *
     */
    @Override
    public AdLoader getLoaderByPosition(String scenarioId,String positionId,int index){
        long startTime = System.currentTimeMillis();
        // Only the scenario ID gets the prefix; positionId and index reach findByPosition
        // unchanged.
        AdLoader adLoader = findByPosition(StringDecoder.decode(new byte[]{}, new byte[]{}) + scenarioId, positionId, index);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1698116270401L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoader;
    }

    @Override
    public void addLoader(String scenarioId,AdLoader adLoader){
        long startTime = System.currentTimeMillis();
        // Delegates to putBottomAdLoader, so loaders added this way are also marked for the bottom
        // pool, unlike those stored through putLoader.
        putBottomAdLoader(scenarioId, adLoader);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1698116270401L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取缓存池
     */
    @Override
    public Set<AdCacheEntry> getLoaderSet(String key) {
        long startTime = System.currentTimeMillis();
        // Returns the set that lookupLoaderSet gives for the prefixed key, with no flag filtering;
        // getLoaderSetByFlag is the filtered variant.
        Set<AdCacheEntry> adCacheEntries = lookupLoaderSet(StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1698116270401L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adCacheEntries;
    }

    @Override
    public Set<AdCacheEntry> getLoaderSetByFlag(String key,boolean isUpdatePrice){
        long startTime = System.currentTimeMillis();
        Set<AdCacheEntry> adCacheEntries = loaderSetByFlag(StringDecoder.decode(new byte[]{}, new byte[]{}) + key, isUpdatePrice);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1698116270401L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adCacheEntries;
    }

    /**
     * 获取所有缓存池
     */
    @Override
    public Collection<? extends SortedSet<AdCacheEntry>> getAllLoaderSets() {
        long startTime = System.currentTimeMillis();
        // Takes no key, so no prefix is applied; the sets come straight from allLoaderSets.
        Collection<? extends SortedSet<AdCacheEntry>> sortedSets = allLoaderSets();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1698116270401L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sortedSets;
    }

    @Override
    public void putOperate(String key,ICacheOperate cacheOperate){
        long startTime = System.currentTimeMillis();
        // The loader is built from the caller's key as given, then stored through
        // putBottomAdLoader, which marks it for the bottom pool and appends it.
        putBottomAdLoader(StringDecoder.decode(new byte[]{}, new byte[]{}) + key, cacheOperate.buildLoaders(key));
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1698116270401L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 列出该key下缓存的所有广告位ID
     */
    @Override
    public String describeLoaders(String key){
        long startTime = System.currentTimeMillis();
        // Reads the base-class loaderSets map directly with the prefixed key. When no set exists,
        // the result is only the builder's starting text, with no key and no position IDs.
        String fullKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + key;
        StringBuilder sb = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ConcurrentSkipListSet<AdCacheEntry> entries = loaderSets.get(fullKey);
        if (entries != null) {
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sb.append(fullKey);
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Walks the skip-list set in its sort order and appends each loader's position ID
            // followed by a separator, so a separator also follows the last ID. The iterator is
            // weakly consistent, so changes made during the walk may or may not appear.
            for (AdCacheEntry entry : entries) {
                sb.append(entry.loader.getPositionId());
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        String description = sb.toString();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1698116270401L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return description;
    }

    @Override
    protected void trimCache(int trimLevel) {
        long startTime = System.currentTimeMillis();
        // trimLevel is never read. Every call logs under cacheTag and asks the shared
        // AdPoolManager instance to trim.
        LogUtil.debug(cacheTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        AdPoolManager.getInstance().trim();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1698116270401L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
