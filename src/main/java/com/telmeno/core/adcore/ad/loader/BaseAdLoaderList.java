/*
 * Turns a placement's configuration into the ad loaders it will run. buildLoaders asks the
 * subclass for AdItems through buildAdItems. It drops non-bidding items priced under the
 * placement's eCPM floor, then orders the rest by priority and then by weight. It builds one
 * loader per item through AdLoaderFactory and skips any platform that yields no source or no
 * loader. Each loader gets a LoaderCallback, which sends load results to the loader's parent
 * LoaderGroup and forwards display events to the context's event listener. Each loader also
 * receives the context's worker, session id and load mode.
 */
package com.telmeno.core.adcore.ad.loader;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.bean.ExtraRewardInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.LogUtil;

/**
 * 由广告位配置生成加载项并创建各广告源的加载器：过滤、排序（优先级、权重）后交给 AdLoaderFactory。
 */
public abstract class BaseAdLoaderList {
    protected PositionConfigBean positionConfig;
    protected final AdLoaderContext loaderContext;
    protected final String logTag;
    protected final String logPrefix;
    private LoaderListener listener;

    protected BaseAdLoaderList(LoaderManager loaderManager, PositionConfigBean config, AdLoaderContext context, boolean isLazyInit) {
        this.positionConfig = config;
        this.loaderContext = context;
        this.logTag = AdLoader.AD_LOG_TAG;
        // Every log line starts with the scene ad id in brackets, or with empty brackets when
        // there is no context.
        this.logPrefix = "[" + (context != null ? context.sceneAdId : "") + "] ";
    }

    /** 由配置生成加载项 */
    public abstract List<AdItem> buildAdItems();

    /**
     * filterAds reads the config at the time it runs, so a config swapped in before buildLoaders
     * decides which floor applies.
     */
    public void configure(PositionConfigBean config) {
        this.positionConfig = config;
    }

    public void setup(LoaderListener l) {
        this.listener = l;
    }

    public LoaderListener getListener() {
        return listener;
    }

    /** 去掉低于广告位价格下限的项 */
    public List filterAds(List list) {
        List<AdItem> result = new ArrayList<>();
        // A null config or a floor of zero or less keeps every item. Example: with a floor of 5.0,
        // a non-bidding item priced 5.0 is kept and one priced 4.9 is dropped. Bidding items are
        // kept whatever their configured price.
        double floor = positionConfig != null ? positionConfig.getEcpmLimit() : 0;
        for (Object o : list) {
            // The raw list must hold only AdItem objects, or this cast throws ClassCastException.
            AdItem item = (AdItem) o;
            if (item.configItem.isBidding() || floor <= 0 || item.configItem.getEcpmPrice() >= floor) {
                result.add(item);
            } else {
                // A dropped item is only written to the debug log.
                recordEvent(item.configItem.getAdPlatform(), "filtered");
            }
        }
        return result;
    }

    /** 按优先级从小到大、同优先级按权重从大到小 */
    public List rankAds(List list) {
        // Example: entries with (priority, weight) of (2,50), (1,10) and (1,30) sort as (1,30),
        // (1,10), (2,50). The lower priority value comes first, and within a priority the heavier
        // weight comes first.
        return sortAds(list, (Comparator<AdItem>) (a, b) -> {
            int c = Integer.compare(a.configItem.getPriority(), b.configItem.getPriority());
            return c != 0 ? c : Integer.compare(b.configItem.getWeight(), a.configItem.getWeight());
        });
    }

    public List sortAds(List list, Comparator comparator) {
        // Sorts a copy, so the caller's list stays unchanged. Collections.sort is stable, so items
        // equal on both keys keep their incoming order.
        List sorted = new ArrayList(list);
        Collections.sort(sorted, comparator);
        return sorted;
    }

    public void recordEvent(String source, String event) {
        LogUtil.debug(logTag, logPrefix + source + " " + event);
    }

    /** 生成加载项、过滤排序后创建加载器；创建不出的广告源跳过 */
    public List<AdLoader> buildLoaders() {
        // Filtering runs before ranking, so only surviving items are sorted and turned into
        // loaders.
        List<AdItem> items = rankAds(filterAds(buildAdItems()));
        List<AdLoader> loaders = new ArrayList<>();
        for (AdItem item : items) {
            AdLoader loader = createLoader(item.configItem);
            if (loader != null) {
                // Statistics are attached only to loaders that were actually created.
                attachStatistics(item, loader);
                loaders.add(loader);
            }
        }
        // The logged count is of filtered and ranked items, so it can exceed the number of loaders
        // returned when some platforms produce none.
        reportLoadCount(items);
        return loaders;
    }

    /** 按广告源类型创建加载器，加载结果回到本广告位的加载流程 */
    public AdLoader createLoader(PositionConfigBean.PositionConfigItem configItem) {
        // A null source means the factory has nothing for this platform name, so the item is
        // skipped.
        AdSource source = AdLoaderFactory.createSource(configItem.getAdPlatform());
        if (source == null) {
            recordEvent(configItem.getAdPlatform(), "no source");
            return null;
        }
        // The callback must exist before the factory call because it is passed in as the listener.
        // Its loader field is set only after the loader is created, and until then both result
        // callbacks ignore input.
        LoaderCallback callback = new LoaderCallback(loaderContext.eventListener);
        AdLoader loader = AdLoaderFactory.createLoader(loaderContext.context, source, configItem, callback,
                loaderContext.params, loaderContext.sceneAdId);
        if (loader == null) {
            recordEvent(configItem.getAdPlatform(), "no loader");
            return null;
        }
        callback.loader = loader;
        // Attaching the context's worker is what lets BaseAdCache later check whether that worker
        // was destroyed.
        loader.setTargetWorker(loaderContext.worker);
        return loader;
    }

    protected void attachStatistics(AdItem adItem, AdLoader adLoader) {
        adLoader.getStatisticsAdBean().setSessionId(loaderContext.sessionId);
        adLoader.getStatisticsAdBean().setLoadMode(loaderContext.loadMode);
    }

    protected void reportLoadCount(List<AdItem> items) {
        recordEvent(String.valueOf(items.size()), "items");
    }

    /**
     * 交给加载器的监听：加载结果进入加载流程，展示类事件转给 worker
     */
    static class LoaderCallback implements IAdListener2 {
        /**
         * Target for the display events. When it is null, those events are dropped.
         */
        private final IAdListener2 events;
        /**
         * Package-private so createLoader can fill it in after the loader exists.
         */
        AdLoader loader;
        /** 加载成功已交给加载流程（平台加载器常在回调前自己先置 loadSucceed，不能凭它判断） */
        private boolean loadedHandled;

        LoaderCallback(IAdListener2 events) {
            this.events = events;
        }

        @Override
        public void onAdLoaded() {
            // Ignores a repeated success and a success that comes after the group marked this
            // loader as timed out, so the group never counts a loader twice or after its deadline.
            if (loader == null || loadedHandled || loader.isTimeOut) {
                return;
            }
            loadedHandled = true;
            // LoaderGroup.getSucceeded and markTimeout both read this flag.
            loader.loadSucceed = true;
            // A loader that has no parent group yet still records its success but reports it
            // nowhere.
            LoaderGroup group = loader.getParentAdLoaderStratifyGroup();
            if (group != null) {
                group.onLoaderLoaded(loader);
            }
        }

        @Override
        public void onAdFailed(String msg) {
            // A failure goes to the loader itself, which records the message and moves on through
            // loadNext. The group is not called from here.
            if (loader != null) {
                loader.loadFailStat(msg);
                loader.loadNext();
            }
        }

        @Override
        public void onAdClicked() {
            // Each display event passes through unchanged, and only when a listener exists.
            if (events != null) events.onAdClicked();
        }

        @Override
        public void onAdShowed() {
            if (events != null) events.onAdShowed();
        }

        @Override
        public void onAdShowFailed() {
            if (events != null) events.onAdShowFailed();
        }

        @Override
        public void onAdClosed() {
            if (events != null) events.onAdClosed();
        }

        @Override
        public void onSkippedVideo() {
            if (events != null) events.onSkippedVideo();
        }

        @Override
        public void onVideoFinish() {
            if (events != null) events.onVideoFinish();
        }

        @Override
        public void onStimulateSuccess() {
            if (events != null) events.onStimulateSuccess();
        }

        @Override
        public void onRewardFinish() {
            if (events != null) events.onRewardFinish();
        }

        @Override
        public void onAdShowFailed(ErrorInfo errorInfo) {
            if (events != null) events.onAdShowFailed(errorInfo);
        }

        @Override
        public void onStimulateFail(ErrorInfo errorInfo) {
            if (events != null) events.onStimulateFail(errorInfo);
        }

        @Override
        public void onAdExtraReward(ExtraRewardInfo extraRewardInfo) {
            if (events != null) events.onAdExtraReward(extraRewardInfo);
        }
    }
}
