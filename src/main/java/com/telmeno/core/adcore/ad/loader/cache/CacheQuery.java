/*
 * Holds the parameters of one lookup in the ad cache pool as a chainable builder. forKey sets only
 * the key, and each setter overwrites one field and returns this same instance, so the setters can
 * be called in any order.
 */
package com.telmeno.core.adcore.ad.loader.cache;

import com.telmeno.core.adcore.ad.loader.AdLoader;

import java.util.Comparator;

/**
 * 缓存池的一次查询：key、要几个、排除谁、排序、比价基准与是否按最新价格重排
 */
final class CacheQuery {
    String key;
    /** 要多个结果；false 时最多一个 */
    boolean multi;
    AdLoader excluded;
    Comparator<AdCacheEntry> comparator;
    /** 比价基准：只要价格高过它的 */
    AdLoader refreshLoader;
    /** 价格可能已变，先按最新价格重排 */
    boolean updatePrice;
    /**
     * The only field with a non-default starting value, so a query that never calls ascending
     * keeps true.
     */
    boolean ascending = true;

    static CacheQuery forKey(String key) {
        CacheQuery query = new CacheQuery();
        query.key = key;
        return query;
    }

    CacheQuery multi(boolean multi) {
        this.multi = multi;
        return this;
    }

    CacheQuery excluding(AdLoader loader) {
        this.excluded = loader;
        return this;
    }

    CacheQuery sortedBy(Comparator<AdCacheEntry> comparator) {
        this.comparator = comparator;
        return this;
    }

    CacheQuery withLoader(AdLoader loader) {
        this.refreshLoader = loader;
        return this;
    }

    CacheQuery withFlag(boolean updatePrice) {
        this.updatePrice = updatePrice;
        return this;
    }

    CacheQuery ascending(boolean ascending) {
        this.ascending = ascending;
        return this;
    }

    /**
     * Returns the same mutable object, not a copy, so setter calls made after build still change
     * the query that was built.
     */
    CacheQuery build() {
        return this;
    }
}
