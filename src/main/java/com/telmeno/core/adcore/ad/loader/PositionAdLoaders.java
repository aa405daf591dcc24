/*
 * Builds the ad items for one position from a PositionConfigBean and adds position-level
 * statistics. buildAdItems resolves each config item's platform through findPlatform, which reads
 * loaderManager.platformMap and falls back to a default key. It then gets a strategy from
 * AdLoaderManager.calculateStrategy and drops items that have no lookup, no strategy or an ecpm
 * below the lookup's threshold. Each AdItem keeps its lookup and strategy, so attachStatistics can
 * later add auto-strategy statistics to the loader built from it. The filter, rank, sort,
 * configure, setup and recordEvent overrides only delegate to the base class. Like every method
 * here, they wrap their work in the same elapsed-time print.
 */
package com.telmeno.core.adcore.ad.loader;

import com.telmeno.core.adcore.ad.data.AutoStrategyList;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.manager.AdLoaderManager;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import unnamed.LogUtil;

/**
 * Ad loader list built from a position config
 *
 */
public class PositionAdLoaders extends BaseAdLoaderList {
    /**
     * The same manager passed to the base constructor; findPlatform reads its platformMap.
     */
    protected LoaderManager loaderManager;

    @Override
    public List filterAds(List list) {
        long start = System.currentTimeMillis();
        List r = super.filterAds(list);
        long cost = System.currentTimeMillis() - start;
        // The elapsed time is printed only when it exceeds this constant, and the same guard in
        // every method here never changes the returned value.
        if (cost > 1698116270386L) {
            System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    @Override
    public List rankAds(List list) {
        long start = System.currentTimeMillis();
        List r = super.rankAds(list);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1698116270386L) {
            System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    @Override
    public List sortAds(List list, Comparator comparator) {
        long start = System.currentTimeMillis();
        List r = super.sortAds(list, comparator);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1698116270386L) {
            System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    @Override
    public void configure(PositionConfigBean config) {
        long start = System.currentTimeMillis();
        super.configure(config);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1698116270386L) {
            System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setup(LoaderListener l) {
        long start = System.currentTimeMillis();
        super.setup(l);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1698116270386L) {
            System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void recordEvent(String source, String event) {
        long start = System.currentTimeMillis();
        super.recordEvent(source, event);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1698116270386L) {
            System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The context, config and lazy-init flag go straight to the base class; only the manager is
     * also kept here.
     */
    public PositionAdLoaders(LoaderManager loaderManager, PositionConfigBean config, AdLoaderContext context, boolean isLazyInit) {
        super(loaderManager, config, context, isLazyInit);
        this.loaderManager = loaderManager;
    }

    /**
     * 根据配置生成广告项
     * 找不到开关、没有策略或低于价格阈值的配置会被过滤
     */
    @Override
    public List<AdItem> buildAdItems() {
        long in = System.currentTimeMillis();
        List<AdItem> items = new ArrayList<>();

        // A null or empty config list yields an empty item list, never null.
        ArrayList<PositionConfigBean.PositionConfigItem> configItems = positionConfig.getAdConfig();
        if (configItems != null && configItems.size() > 0) {
            for (PositionConfigBean.PositionConfigItem configItem : configItems) {
                double ecpm = configItem.getEcpmPrice();
                // This can still be null when even the fallback key is missing from the map.
                final AdLoaderManager.LookupResult lr = findPlatform(configItem.getAdPlatform());
                // calculateStrategy is called only with a non-null lookup; a null strategy also
                // drops the item.
                final AutoStrategyList.AutoStrategyDetail strategy = (lr != null) ? AdLoaderManager.calculateStrategy(ecpm, lr) : null;

                if (strategy != null) {
                    double threshold = lr.ecpmThreshold;
                    // A threshold of zero or below turns the check off; with a threshold of 10, an
                    // ecpm of 8 is skipped, while an ecpm of exactly 10 is kept because the
                    // comparison is strict.
                    if (threshold > 0 && ecpm < threshold) {
                        LogUtil.warn(logTag, logPrefix + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + configItem.getAdId() + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + lr.platform + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + ecpm + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + threshold + StringDecoder.decrypt(new byte[]{}, new byte[]{})
                        );
                        continue;
                    }
                    // The lookup and strategy stored here are what attachStatistics reads later
                    // for this item.
                    AdItem adItem = new AdItem();
                    adItem.lookup = lr;
                    adItem.configItem = configItem;
                    adItem.strategy = strategy;
                    items.add(adItem);
                    // The long message is built only when logging is on.
                    if (LogUtil.isEnabled()) {
                        LogUtil.info(logTag, logPrefix +
                                StringDecoder.decrypt(new byte[]{}, new byte[]{}) +
                                configItem.getAdId() +
                                StringDecoder.decrypt(new byte[]{}, new byte[]{}) +
                                configItem.getAdPlatform() +
                                StringDecoder.decrypt(new byte[]{}, new byte[]{}) +
                                ecpm +
                                StringDecoder.decrypt(new byte[]{}, new byte[]{}) +
                                lr.platform +
                                StringDecoder.decrypt(new byte[]{}, new byte[]{}) + strategy.getEcpmGapLow() +
                                StringDecoder.decrypt(new byte[]{}, new byte[]{}) + strategy.getEcpmGapHigh() +
                                StringDecoder.decrypt(new byte[]{}, new byte[]{})
                        );
                    }
                } else if (lr == null) {
                    // No lookup was found, even under the fallback key, so the item is dropped
                    // with a warning.
                    if (LogUtil.isEnabled()) {
                        LogUtil.warn(logTag, logPrefix + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + configItem.getAdId() + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + configItem.getAdPlatform() + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + ecpm + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + configItem.getAdPlatform() + StringDecoder.decrypt(new byte[]{}, new byte[]{})
                        );
                    }
                } else {
                    // A lookup was found, but calculateStrategy returned null, so the item is
                    // dropped.
                    if (LogUtil.isEnabled()) {
                        LogUtil.warn(logTag, logPrefix + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + configItem.getAdId() + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + configItem.getAdPlatform() + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + ecpm + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + lr.platform + StringDecoder.decrypt(new byte[]{}, new byte[]{})
                        );
                    }
                }
            }
        }

        long cost = System.currentTimeMillis() - in;
        if (cost > 1698116270386L) {
            System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        // Kept items stay in config order.
        return items;

    }

    /**
     * 尝试根据adplatform匹配开关, 找不到时用默认的开关
     */
    protected AdLoaderManager.LookupResult findPlatform(String adPlatform) {
        long in = System.currentTimeMillis();
        // Any platform name missing from the map is swapped for a decoded default key, so several
        // unknown platforms all share that one lookup.
        if (!loaderManager.platformMap.containsKey(adPlatform)) {
            adPlatform = StringDecoder.decrypt(new byte[]{}, new byte[]{});
        }
        // Returns null if the default key is absent too, which buildAdItems treats as no platform.
        AdLoaderManager.LookupResult r = loaderManager.platformMap.get(adPlatform);

        long cost = System.currentTimeMillis() - in;
        if (cost > 1698116270386L) {
            System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    @Override
    protected void attachStatistics(AdItem adItem, AdLoader adLoader) {
        long in = System.currentTimeMillis();
        // The base statistics go first, then the auto-strategy statistics built from the lookup
        // and strategy set in buildAdItems.
        super.attachStatistics(adItem, adLoader);
        adLoader.appendAutoStrategyStatistics(adItem.lookup, adItem.strategy);
        long cost = System.currentTimeMillis() - in;
        if (cost > 1698116270386L) {
            System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void reportLoadCount(List<AdItem> items) {
        long in = System.currentTimeMillis();
        super.reportLoadCount(items);

        // After the base report, the item count is also reported under LOAD_COUNT_KEY through
        // LoaderGroup's static statistics, so items must not be null.
        LoaderGroup.getStatistics().reportCount(LoaderGroup.LOAD_COUNT_KEY, items.size());
        long cost = System.currentTimeMillis() - in;
        if (cost > 1698116270386L) {
            System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }
}
