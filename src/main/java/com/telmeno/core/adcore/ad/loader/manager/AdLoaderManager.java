/*
 * Resolves an auto strategy detail for a price and platform from the strategy list cached in
 * AdCache, and records in a ConcurrentHashMap whether each position last loaded an ad.
 * calculateStrategy walks strategies, then tables, then details, and returns the first detail
 * whose range holds the price. When there is no list or no match, it returns a fresh detail with
 * probability 1. LookupResult has final fields and a private constructor, so outside code builds
 * it through create.
 */
package com.telmeno.core.adcore.ad.loader.manager;

import com.telmeno.core.adcore.ad.data.AutoStrategyList;
import com.telmeno.core.adcore.ad.loader.cache.AdCache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 自动策略的查找：按平台找到策略开关（LookupResult），再按配置价格落到策略表里的价格区间。
 * 也记录各广告位最近一次是否加载到广告。
 */
public class AdLoaderManager {

    private static final Map<String, Boolean> loadedPositions = new ConcurrentHashMap<>();

    /**
     * 某个平台在某广告位上的策略开关
     */
    public static class LookupResult {
        public final String positionId;
        /** 平台权重 */
        public final double weight;
        /** 低于此价格的配置不加载，0 为不限 */
        public final double ecpmThreshold;
        public final String platform;

        private LookupResult(String positionId, double weight, double ecpmThreshold, String platform) {
            this.positionId = positionId;
            this.weight = weight;
            this.ecpmThreshold = ecpmThreshold;
            this.platform = platform;
        }

        public static LookupResult create(String positionId, double weight, double ecpmThreshold, String platform) {
            return new LookupResult(positionId, weight, ecpmThreshold, platform);
        }
    }

    /**
     * 在缓存的自动策略表里找覆盖该平台与价格的区间；没有策略表时给出不限区间（按配置原样加载）
     */
    public static AutoStrategyList.AutoStrategyDetail calculateStrategy(double ecpm, LookupResult lookup) {
        AutoStrategyList list = AdCache.getCachedList();
        if (list != null && list.getAutoStrategies() != null) {
            for (AutoStrategyList.AutoStrategy strategy : list.getAutoStrategies()) {
                if (strategy.getAdAutoStrategyTables() == null) {
                    continue;
                }
                for (AutoStrategyList.AutoStrategyTable table : strategy.getAdAutoStrategyTables()) {
                    // A null platform list matches every platform; otherwise the lookup's platform
                    // must be listed.
                    if (table.getAdPlatforms() != null && !table.getAdPlatforms().contains(lookup.platform)) {
                        continue;
                    }
                    // The low bound is inclusive, and a high bound of 0 or less means no upper
                    // limit. For example, with low 10 and high 0, a price of 500 passes and 9 is
                    // skipped; with high 100, a price of 150 is skipped.
                    if (ecpm < table.getBidPriceLow() || (table.getBidPriceHigh() > 0 && ecpm > table.getBidPriceHigh())) {
                        continue;
                    }
                    if (table.getAutoStrategyDetails() != null) {
                        for (AutoStrategyList.AutoStrategyDetail detail : table.getAutoStrategyDetails()) {
                            // The detail gap uses the same rule. For example, ecpm 20 with gap 15
                            // to 0 matches, because a high of 0 or less is open-ended. Detail
                            // order matters, since the first hit returns at once.
                            if (ecpm >= detail.getEcpmGapLow() && (detail.getEcpmGapHigh() <= 0 || ecpm <= detail.getEcpmGapHigh())) {
                                return detail;
                            }
                        }
                    }
                }
            }
        }
        // A new object is created on each call, so callers may change it without affecting later
        // results.
        AutoStrategyList.AutoStrategyDetail open = new AutoStrategyList.AutoStrategyDetail();
        open.setProbability(1);
        return open;
    }

    public static boolean hasLoadedAd(String positionId) {
        // The null check is needed because ConcurrentHashMap rejects null keys; a null or unknown
        // id reads as false.
        Boolean loaded = positionId != null ? loadedPositions.get(positionId) : null;
        return loaded != null && loaded;
    }

    public static void setLoadedAd(String positionId, boolean loaded) {
        // A null id is ignored silently for the same reason.
        if (positionId != null) {
            loadedPositions.put(positionId, loaded);
        }
    }
}
