/*
 * Runs one load for a scene ad position. tryLoad splits the built loaders into bidding and
 * waterfall lists and adds loaders for the extra bid configs. It then links them into LoaderGroups
 * that share one AdLoaderParams and starts a timed load. AdLoaderParams later calls onLoadFinished
 * with the best loader, which records each source's result in lookupResults and tells the listener
 * about success or failure. release cancels the timer and destroys each created loader except the
 * winner.
 */
package com.telmeno.core.adcore.ad.loader;

import com.telmeno.core.adcore.ad.cache.AdCacheManager;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.manager.AdLoaderManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.LogUtil;

/**
 * 一个广告位的一次加载：由配置建出竞价组（并行）和瀑布流组（按优先级依次），
 * 限时加载，之后经各阶段（服务端竞价请求）选出价格最高的广告交给监听。
 */
public abstract class AdLoaderBase extends LoaderManager {
    protected static final String LOG_TAG = AdLoader.AD_LOG_TAG;
    /** 整体加载时限 */
    public static final long LOAD_TIMEOUT_MILLIS = 10000;

    protected final AdLoaderContext loaderContext;
    protected final String positionId;
    protected final int loadMode;
    protected String tag;
    protected String logSuffix = "";
    protected String logPrefix;
    protected LogUtil logUtil;
    protected int loadType;
    protected boolean cacheResultReceived;
    protected BaseAdLoaderList positionAdLoaders;
    /** 各广告源的结果：成功为其策略开关，失败为 null */
    protected final Map<String, AdLoaderManager.LookupResult> lookupResults = new HashMap<>();

    private LoaderListener listener;
    private AdLoaderParams params;
    private final List<AdLoader> createdLoaders = new ArrayList<>();
    private AdLoader winner;
    private final PositionConfigBean config;

    protected AdLoaderBase(AdLoaderContext context, PositionConfigBean positionConfig) {
        this.loaderContext = context;
        this.config = positionConfig;
        this.positionId = context.sceneAdId;
        this.loadMode = context.loadMode;
        // The context's sceneAdId serves as this position's id and builds the log prefix, for
        // example "[abc] ".
        this.logPrefix = "[" + positionId + "] ";
    }

    protected String getLogTag() {
        return LOG_TAG;
    }

    /** 加载器是否延迟创建 */
    protected boolean getLoaderContext() {
        // Always false here. Subclasses may override it.
        return false;
    }

    public BaseAdLoaderList getPositionAdLoaders() {
        return positionAdLoaders;
    }

    public void setListener(LoaderListener listener) {
        this.listener = listener;
        // If positionAdLoaders is still null, the listener is only stored here.
        if (positionAdLoaders != null) {
            positionAdLoaders.setup(listener);
        }
    }

    protected LoaderListener getListener() {
        return listener;
    }

    public AdLoader getSucceedLoader() {
        return winner;
    }

    protected boolean hasCachedAd() {
        return AdCacheManager.getInstance().getLoader(positionId) != null;
    }

    public void startLoad() {
        // When no source can load, finishing with null still gives the listener onLoadFailed.
        if (!tryLoad()) {
            onLoadFinished(null);
        }
    }

    /** 建出加载器并开始加载；返回 false 表示没有可加载的广告源 */
    protected boolean tryLoad() {
        // platformMap is filled only when it is empty. Each configured platform gets weight 0, and
        // applyPlatformWeights skips keys that are already present.
        if (platformMap.isEmpty()) {
            Map<String, Double> weights = new HashMap<>();
            if (config != null && config.getAdConfig() != null) {
                for (PositionConfigBean.PositionConfigItem item : config.getAdConfig()) {
                    weights.put(item.getAdPlatform(), 0D);
                }
            }
            applyPlatformWeights(weights, this);
        }
        List<AdLoader> bidding = new ArrayList<>();
        List<AdLoader> waterfall = new ArrayList<>();
        // positionAdLoaders must be set before tryLoad; otherwise this line throws a
        // NullPointerException.
        for (AdLoader loader : positionAdLoaders.buildLoaders()) {
            (loader.isBiddingMode() ? bidding : waterfall).add(loader);
        }
        if (config != null && config.getBidConfigs() != null) {
            for (PositionConfigBean.PositionConfigItem item : config.getBidConfigs()) {
                // createLoader may return null for a bid config, and such a config is skipped.
                AdLoader loader = positionAdLoaders.createLoader(item);
                if (loader != null) {
                    bidding.add(loader);
                }
            }
        }
        if (bidding.isEmpty() && waterfall.isEmpty()) {
            LogUtil.warn(LOG_TAG, logPrefix + "no ad source");
            return false;
        }
        // Bidding loaders come first, so createdLoaders.get(0) below is the bidding head when
        // there is one.
        createdLoaders.addAll(bidding);
        createdLoaders.addAll(waterfall);
        params = new AdLoaderParams(this, loaderContext, tag, logPrefix);
        LoaderIdBinder binder = new LoaderIdBinder(logPrefix);
        LoaderGroup biddingGroup = null;
        if (!bidding.isEmpty()) {
            biddingGroup = new LoaderGroup(params, bidding, true);
            params.addGroup(biddingGroup);
            binder.bindChain(biddingGroup, logPrefix);
        }
        if (!waterfall.isEmpty()) {
            LoaderGroup waterfallGroup = new LoaderGroup(params, waterfall, false);
            params.setWaterfall(waterfallGroup);
            binder.bindChain(waterfallGroup, logPrefix);
            if (biddingGroup != null) {
                // Links the last bidding loader to the first waterfall loader, so a walk from
                // firstLoader covers both groups.
                bidding.get(bidding.size() - 1).setNextLoader(waterfallGroup.head);
            }
        }
        params.firstLoader = createdLoaders.get(0);
        // The server-bidding loader exists only for bid-strategy positions. The AdRequestHandler
        // step is added in every case and runs once the groups settle or the timeout fires.
        if (config != null && config.isBidStrategy()) {
            params.biddingLoader = new BiddingLoader(params);
        }
        params.addStep(new AdRequestHandler(params));
        params.start(LOAD_TIMEOUT_MILLIS);
        return true;
    }

    /** 给配置里的各平台建策略开关 */
    protected void applyPlatformWeights(Map<String, Double> weights, LoaderManager target) {
        for (Map.Entry<String, Double> e : weights.entrySet()) {
            if (e.getKey() != null && !target.platformMap.containsKey(e.getKey())) {
                // A null weight is treated as 0, and null platform keys are ignored.
                double w = e.getValue() != null ? e.getValue() : 0;
                target.platformMap.put(e.getKey(), AdLoaderManager.LookupResult.create(positionId, w, 0, e.getKey()));
            }
        }
    }

    /** 加载流程结束：best 为胜出的加载器，没有即失败 */
    void onLoadFinished(AdLoader best) {
        for (AdLoader loader : createdLoaders) {
            // A loader counts only if it succeeded before the timeout; a late success is recorded
            // as null. Keys are position ids, so two loaders with the same id share one entry and
            // the later one overwrites it.
            lookupResults.put(loader.getPositionId(), loader.loadSucceed && !loader.isTimeOut ? lookupOf(loader) : null);
        }
        winner = best;
        // Records whether a best loader exists before the timeout check below. It can therefore be
        // true even when the listener then gets onLoadFailed.
        AdLoaderManager.setLoadedAd(positionId, best != null);
        // Fails even when there is a best loader if every recorded result is null, for example
        // when the only success arrived after the timeout.
        if (best == null || allSourcesFailed()) {
            winner = null;
            if (listener != null) {
                listener.onLoadFailed(loadType, logPrefix + "all sources failed");
            }
            return;
        }
        dispatchLoaded();
    }

    protected void dispatchLoaded() {
        if (listener != null) {
            listener.onAdLoaded(loadType, lookupOf(winner));
        }
    }

    private AdLoaderManager.LookupResult lookupOf(AdLoader loader) {
        // A loader without a source maps to the empty platform key. A platform missing from
        // platformMap gets a new zero-weight result, which is not stored in the map.
        String platform = loader.getSource() != null ? loader.getSource().getSourceType() : "";
        AdLoaderManager.LookupResult r = platformMap.get(platform);
        return r != null ? r : AdLoaderManager.LookupResult.create(positionId, 0, 0, platform);
    }

    /** 没有一个广告源成功 */
    protected boolean allSourcesFailed() {
        // An empty map also counts as all failed.
        for (AdLoaderManager.LookupResult r : lookupResults.values()) {
            if (r != null) {
                return false;
            }
        }
        return true;
    }

    /** 停止加载并销毁没有胜出的加载器 */
    public void release() {
        // params is null when tryLoad found nothing to load, so there is no timer to cancel.
        if (params != null) {
            params.cancel();
        }
        for (AdLoader loader : createdLoaders) {
            // The winner is not destroyed here, so its listener stays attached.
            if (loader != winner) {
                loader.destroy();
            }
        }
    }
}
