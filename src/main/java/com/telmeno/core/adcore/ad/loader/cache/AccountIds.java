package com.telmeno.core.adcore.ad.loader.cache;

import com.telmeno.core.adcore.ad.loader.AdLoader;

import java.util.Comparator;

/**
 * 缓存池查询条件（AdLoaderCache 以 AccountIds.Content2.forKey(..)...build() 构造）
 */
final class AccountIds {
    private AccountIds() {
    }

    /**
     * 一次查询：key、要几个、排除谁、排序、比价基准与是否按最新价格重排
     */
    static final class Content2 {
        String key;
        /** 要多个结果；false 时最多一个 */
        boolean multi;
        AdLoader excluded;
        Comparator<AdCacheEntry> comparator;
        /** 比价基准：只要价格高过它的 */
        AdLoader refreshLoader;
        /** 价格可能已变，先按最新价格重排 */
        boolean updatePrice;
        boolean ascending = true;

        static Content2 forKey(String key) {
            Content2 query = new Content2();
            query.key = key;
            return query;
        }

        Content2 multi(boolean multi) {
            this.multi = multi;
            return this;
        }

        Content2 excluding(AdLoader loader) {
            this.excluded = loader;
            return this;
        }

        Content2 sortedBy(Comparator<AdCacheEntry> comparator) {
            this.comparator = comparator;
            return this;
        }

        Content2 withLoader(AdLoader loader) {
            this.refreshLoader = loader;
            return this;
        }

        Content2 withFlag(boolean updatePrice) {
            this.updatePrice = updatePrice;
            return this;
        }

        Content2 ascending(boolean ascending) {
            this.ascending = ascending;
            return this;
        }

        Content2 build() {
            return this;
        }
    }
}
