/*
 * Takes one ad position through a load-then-show cycle. load first tries AdCacheManager and
 * otherwise requests the position config. Once the config arrives, it either takes a matching ad
 * from the high-eCPM pool or builds an AbstractAdLoader whose listener reports the winner.
 * loadHighEcpm skips the config request and puts its winner into the pool. The winner stays in
 * succeedLoader until show, recycle, destroy or a handover. Display events go through
 * EventForwarder, which updates show, click and close state on its owner and calls that owner's
 * listener. When another worker takes this worker's ad from a cache, the owner changes so that
 * events follow the ad.
 */
package com.telmeno.core.adcore.core;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import com.syvetor.basis.utils.AppSettings;
import com.telmeno.core.adcore.ad.cache.AdCacheManager;
import com.telmeno.core.adcore.ad.controller.AdPositionController;
import com.telmeno.core.adcore.ad.controller.AdRequest;
import com.telmeno.core.adcore.ad.data.AdInfo2;
import com.telmeno.core.adcore.ad.data.HighEcpmPositionConfigBean;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AbstractAdLoader;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.AdLoaderContext;
import com.telmeno.core.adcore.ad.loader.HighEcpmAdLoader;
import com.telmeno.core.adcore.ad.loader.LoaderListener;
import com.telmeno.core.adcore.ad.loader.cache.BaseAdCache;
import com.telmeno.core.adcore.ad.loader.manager.AdLoaderManager;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.bean.ExtraRewardInfo;
import com.telmeno.core.base.common.ad.SceneAdPath;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import java.util.UUID;

import unnamed.AdLoadListener2;
import unnamed.AdStatisticsReporter;
import unnamed.LogUtil;
import unnamed.MainThreadDispatcher;
import unnamed.StartupTaskManager;

/**
 * 按广告位加载并展示一条广告：取广告位配置，由配置建出各广告源的加载器，竞价与瀑布流限时加载，
 * 把价格最高的广告交给调用方展示。
 */
public class AdWorker {
    private static final String TAG = "AdWorker";

    private final Context context;
    private final SceneAdRequest request;
    private final AdWorkerParams params;
    private IAdListener listener;
    /**
     * Copied into the config statistics and the loader context of each load.
     */
    private int loadMode;
    /**
     * A new UUID per load, shared by the config statistics and the loader context so both carry
     * the same id for that attempt.
     */
    private String sessionId;

    /**
     * The position-level loader that runs the sources, kept so destroy can release it.
     */
    private AbstractAdLoader positionLoader;
    /**
     * Set by onWinner. It is cleared by handOver, by recycle when the ad goes back to the cache,
     * and by destroy.
     */
    private AdLoader succeedLoader;
    /**
     * Blocks overlapping load and loadHighEcpm calls. onWinner, fail and destroy clear it.
     */
    private volatile boolean loading;
    private volatile boolean destroyed;
    private volatile boolean loadFailed;
    /** 广告展示、点击的时间，没有为 0 */
    private volatile long showTime;
    private volatile long clickTime;
    private volatile boolean closed;
    /** 本 worker 加载的广告事件先到这里，再交给 owner（广告被别的 worker 从缓存取走后换成那个 worker） */
    private final EventForwarder events = new EventForwarder();
    private String tag;
    private long getTime;
    private long prepareTime;
    /** 高价广告池加载时：广告放进缓存池的 key（广告位类型），及那次取配置的请求与返回时间 */
    private String highEcpmPoolKey;
    private long configRequestTime;
    private long configFetchTime;

    public AdWorker(Context context, SceneAdRequest request, AdWorkerParams params) {
        this(context, request, params, null);
    }

    public AdWorker(Context context, SceneAdRequest request, AdWorkerParams params, IAdListener listener) {
        this.context = context;
        this.request = request;
        // A null params becomes a default AdWorkerParams, so params is never null in the rest of
        // the class.
        this.params = params != null ? params : new AdWorkerParams();
        this.listener = listener;
    }

    public void setAdListener(IAdListener listener) {
        this.listener = listener;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /** 广告位 id */
    public String getAdPositionId() {
        return request != null ? request.getSceneAdId() : null;
    }

    /** 胜出（可展示）的加载器 */
    public AdLoader getSucceedLoader() {
        return succeedLoader;
    }

    public SceneAdPath getAdPosition() {
        return request != null ? request.getAdPath() : null;
    }

    public AdWorkerParams getAdParams() {
        return params;
    }

    public AdWorkerParams getAdWorkerParams() {
        return params;
    }

    public int getLoadMode() {
        return loadMode;
    }

    public void setLoadMode(int loadMode) {
        this.loadMode = loadMode;
    }

    /**
     * 加载：允许用缓存时先取缓存里的广告；否则请求广告位配置（服务端失败时用本地保存的配置）后加载各广告源
     */
    public void load() {
        // A call during a load is dropped, not queued, and no load starts after destroy.
        if (destroyed || loading) {
            return;
        }
        String positionId = getAdPositionId();
        // The missing id still goes through fail, so the listener gets onAdFailed and isLoadFailed
        // turns true although nothing was requested.
        if (positionId == null || positionId.isEmpty()) {
            fail("empty position id");
            return;
        }
        // Reset before any callback can arrive, so an earlier winner is dropped and isLoadFailed
        // reflects only this attempt.
        loading = true;
        loadFailed = false;
        succeedLoader = null;
        sessionId = UUID.randomUUID().toString();
        // A cached ad is used without any config request, and takeCached moves its events away
        // from the worker that loaded it.
        if (params.isUseCache()) {
            AdLoader cached = AdCacheManager.getInstance().pollLoader(positionId);
            if (cached != null) {
                takeCached(cached);
                return;
            }
        }
        StatisticsAdBean configBean = new StatisticsAdBean();
        configBean.setAdPosId(positionId);
        configBean.setSessionId(sessionId);
        configBean.setLoadMode(loadMode);
        // Both callbacks set the finish time on this same bean, so start and finish are measured
        // on the uptime clock.
        configBean.setStartRequestTime(SystemClock.uptimeMillis());
        AdStatisticsReporter.reportAdPositionRequest(configBean);
        AdRequest adRequest = AdRequest.builder()
                .positionId(positionId)
                .sessionId(sessionId)
                .adPosition(getAdPosition())
                .adParams(params)
                .requestScene(request.getSceneId())
                .listener(new AdLoadListener2() {
                    @Override
                    public void onConfigLoaded(PositionConfigBean positionConfig) {
                        configBean.setFinishRequestTime(SystemClock.uptimeMillis());
                        AdStatisticsReporter.reportConfigRequest(configBean);
                        // 高价广告池里有该广告位类型的广告时直接用它
                        String positionType = String.valueOf(positionConfig.getAdPositionType());
                        // Checked after the statistics are reported, so a config result is still
                        // counted for a worker destroyed mid-request.
                        if (destroyed) {
                            return;
                        }
                        // poll takes the ad out of the pool. loadPositionById then asks
                        // HighEcpmAdLoader to load that position type, passing TAG.
                        AdLoader pooled = BaseAdCache.getCachePool().poll(positionType);
                        if (pooled != null) {
                            takeCached(pooled);
                            HighEcpmAdLoader.getInstance().loadPositionById(positionType, TAG);
                        } else {
                            startLoaders(positionConfig);
                        }
                    }

                    @Override
                    public void onConfigFailed(int code, String message) {
                        configBean.setFinishRequestTime(SystemClock.uptimeMillis());
                        configBean.setConfigResultCode(code);
                        configBean.setConfigResultMessage(message);
                        AdStatisticsReporter.reportConfigRequestError(configBean);
                        // Code and text joined by a dash: code 404 with "not found" gives "404-not
                        // found".
                        fail(code + "-" + message);
                    }
                })
                .build();
        AdPositionController.getInstance(context).loadPositionConfig(adRequest);
    }

    /**
     * 高价广告池加载：直接用广告池的配置加载（不再请求广告位配置），胜出的广告放进全局缓存池
     */
    public void loadHighEcpm(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item, long requestTime, long fetchTime) {
        // Busy, destroyed or null-item calls return with no callback at all, unlike load, which
        // reports an empty id through fail.
        if (destroyed || loading || item == null) {
            return;
        }
        loading = true;
        loadFailed = false;
        succeedLoader = null;
        sessionId = UUID.randomUUID().toString();
        // A non-null pool key is what makes onWinner put the winner into the cache pool. The key
        // stays set on this worker afterwards.
        highEcpmPoolKey = String.valueOf(item.getAdPositionType());
        configRequestTime = requestTime;
        configFetchTime = fetchTime;
        // 池子的加载方在本方法返回后才记下加载状态，结果要等它之后再回调
        MainThreadDispatcher.post(() -> startLoaders(item));
    }

    private void startLoaders(PositionConfigBean config) {
        if (destroyed) {
            return;
        }
        // The context carries this worker and the events forwarder, so loaders built from it can
        // send display events through events.
        AdLoaderContext loaderContext = new AdLoaderContext(context, this, params, getAdPositionId(), sessionId,
                loadMode, events);
        // An empty anonymous subclass is enough to make an AbstractAdLoader for this worker's
        // context and config.
        positionLoader = new AbstractAdLoader(loaderContext, config) {
        };
        positionLoader.setListener(new LoaderListener() {
            @Override
            public void onAdLoaded(int loadType, AdLoaderManager.LookupResult lookup) {
                // The winner is read from positionLoader, and a null winner ends in fail through
                // onWinner.
                onWinner(positionLoader.getSucceedLoader());
            }

            @Override
            public void onLoadStatus(int loadType, boolean loaded) {
            }

            @Override
            public void onLoadFailed(int loadType, String msg) {
                fail(msg);
            }
        });
        // The listener is set before startLoad, so a result delivered during startLoad is not
        // lost.
        positionLoader.startLoad();
    }

    /** 用缓存里别的 worker 加载好的广告：它之后的展示等事件交给本 worker */
    private void takeCached(AdLoader cached) {
        // Marks this worker as the one showing the ad. The worker that loaded it is then told to
        // hand over, so it drops its reference and sends further events here.
        cached.setShowCacheAdWorker(this);
        AdWorker origin = cached.getTargetWorker();
        if (origin != null && origin != this) {
            origin.handOver(cached, this);
        }
        onWinner(cached);
    }

    private void onWinner(AdLoader loader) {
        // Cleared before the checks, so a later load can start even when this call ends without a
        // usable winner.
        loading = false;
        if (destroyed || loader == null) {
            if (loader == null) {
                fail("no winner");
            }
            return;
        }
        succeedLoader = loader;
        // Only loads started by loadHighEcpm have a pool key. For position type 3, the winner is
        // stored under the key "3".
        if (highEcpmPoolKey != null) {
            loader.setHighEcpmPoolCache();
            BaseAdCache.getCachePool().put(highEcpmPoolKey, loader.toCache());
        }
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    private void fail(String msg) {
        loading = false;
        // Stays true until the next load or loadHighEcpm resets it, and the listener is skipped
        // after destroy.
        loadFailed = true;
        if (!destroyed && listener != null) {
            listener.onAdFailed(msg);
        }
    }

    /** 本 worker 加载的广告被 taker 从缓存取走：之后的展示、点击、关闭等事件交给 taker，本 worker 不再管它 */
    private void handOver(AdLoader loader, AdWorker taker) {
        // The field is cleared only while it still points at this ad, so a different winner loaded
        // later is kept.
        if (succeedLoader == loader) {
            succeedLoader = null;
        }
        // events is the same object handed to the loader context, so switching owner redirects the
        // ad's events without touching the loader.
        events.owner = taker;
    }

    /** 展示胜出的广告；还没有广告时通知展示失败 */
    public void show(Activity activity) {
        AdLoader loader = succeedLoader;
        if (destroyed || loader == null) {
            // IAdListener2 gets an ErrorInfo with code -1, and other listeners get the no-argument
            // callback.
            if (listener instanceof IAdListener2) {
                ((IAdListener2) listener).onAdShowFailed(new ErrorInfo(-1, "no ad loaded"));
            } else if (listener != null) {
                listener.onAdShowFailed();
            }
            return;
        }
        // The cache entry for this position is cleared through removeLoaderIfSame before showing,
        // so the ad on screen is not also handed out from the cache.
        AdCacheManager.getInstance().removeLoaderIfSame(getAdPositionId(), loader);
        loader.show(activity);
    }

    /** 加载为缓存：缓存里已有则不再加载 */
    public void loadPushCacheSafe() {
        // Only a cached loader for this position skips the call, and a load already running is
        // still stopped by the guard in load.
        if (AdCacheManager.getInstance().getLoader(getAdPositionId()) != null) {
            return;
        }
        load();
    }

    /** 记录调用方取广告的时间 */
    public void trackMGet() {
        getTime = System.currentTimeMillis();
    }

    /** 记录调用方准备展示的时间 */
    public void trackMPrepare() {
        prepareTime = System.currentTimeMillis();
    }

    /** 回收：胜出的广告没展示且支持缓存时放回缓存留给下次，其余释放 */
    public void recycle() {
        AdLoader loader = succeedLoader;
        // A shown ad, or one whose loader cannot be cached, is left for destroy below. Clearing
        // succeedLoader after caching keeps destroy from destroying the cached copy.
        if (loader != null && !loader.isShowed() && loader.isSupportCache()) {
            AdCacheManager.getInstance().putLoader(getAdPositionId(), loader.toCache());
            succeedLoader = null;
        }
        destroy();
    }

    /** 释放：停止加载并销毁加载器 */
    public void destroy() {
        // Set first, so callbacks arriving during release see it and return early.
        destroyed = true;
        loading = false;
        if (positionLoader != null) {
            positionLoader.release();
            positionLoader = null;
        }
        if (succeedLoader != null) {
            // The get, show and click times are 0 for any event that never happened.
            AdStatisticsReporter.reportStatistics(succeedLoader.getStatisticsAdBean(), getTime, showTime, clickTime);
            succeedLoader.destroy();
            succeedLoader = null;
        }
        // After this the caller hears nothing more, but EventForwarder still updates state on the
        // worker.
        listener = null;
    }

    /** 胜出广告的信息 */
    public AdInfo2 getAdInfo() {
        AdLoader loader = succeedLoader;
        if (loader == null) {
            return null;
        }
        AdInfo2 info = new AdInfo2();
        // The source type fills both the source id and the platform name, and both stay unset when
        // the loader has no source.
        info.setAdId(getAdPositionId());
        info.setAdUnitId(loader.getPositionId());
        info.setEcpm(loader.getEcpm());
        info.setPriority(loader.getPriorityS());
        info.setBidding(loader.isBiddingMode());
        if (loader.getSource() != null) {
            info.setSourceId(loader.getSource().getSourceType());
            info.setPlatformName(loader.getSource().getSourceType());
        }
        return info;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public boolean isShowed() {
        // showTime is written only by EventForwarder.onAdShowed, so this turns true on the first
        // show event.
        return showTime != 0;
    }

    public boolean isClicked() {
        return clickTime != 0;
    }

    public boolean isClosed() {
        return closed;
    }

    public boolean isLoadFailed() {
        return loadFailed;
    }

    /** loader 是否是本次加载胜出的那个 */
    public boolean isTopLoader(AdLoader loader) {
        // Compares object identity, so only the exact winning instance counts.
        return loader != null && loader == succeedLoader;
    }

    public String getWorkerInfo() {
        // With no tag, hash 1a2b, position 100 and no tracking, this gives AdWorker@1a2b[100]
        // get=0 prepare=0. Pool and config times are appended only after loadHighEcpm.
        return (tag != null ? tag : TAG) + "@" + Integer.toHexString(hashCode()) + "[" + getAdPositionId() + "]"
                + " get=" + getTime + " prepare=" + prepareTime
                + (highEcpmPoolKey != null ? " pool=" + highEcpmPoolKey + " config=" + configRequestTime + "/" + configFetchTime : "");
    }

    /**
     * 胜出广告的展示类事件转给调用方，并记下状态
     */
    private class EventForwarder implements IAdListener2 {
        /**
         * Starts as the worker that created it. handOver switches it to the worker that took the
         * ad from a cache, so every state change and callback below goes there.
         */
        AdWorker owner = AdWorker.this;

        @Override
        public void onAdLoaded() {
        }

        @Override
        public void onAdFailed(String msg) {
        }

        /** 展示中的广告的统计 */
        private StatisticsAdBean bean() {
            // The owner's current winner statistics, or null once that winner has been cleared.
            return owner.succeedLoader != null ? owner.succeedLoader.getStatisticsAdBean() : null;
        }

        @Override
        public void onAdClicked() {
            // A non-zero time is what isClicked tests, and onAdShowed does the same for isShowed.
            owner.clickTime = System.currentTimeMillis();
            SdkConfigService.countClick(owner.context);
            AdStatisticsReporter.reportClick(bean());
            if (owner.listener != null) owner.listener.onAdClicked();
        }

        @Override
        public void onAdShowed() {
            owner.showTime = System.currentTimeMillis();
            SdkConfigService.countShow(owner.context);
            AppSettings.incrementCounter();
            AdStatisticsReporter.reportAdShowed(bean());
            // Receives the loader that just showed, read from the owner at the moment of the
            // event.
            StartupTaskManager.getInstance().init(owner.succeedLoader);
            if (owner.listener != null) owner.listener.onAdShowed();
        }

        @Override
        public void onAdShowFailed() {
            // 调用方（AdProxy）只转达带错误信息的展示失败
            onAdShowFailed(new ErrorInfo(-1, "show failed"));
        }

        @Override
        public void onAdClosed() {
            owner.closed = true;
            // Closing only records state and statistics. It does not destroy the loader, which is
            // left to destroy or recycle.
            AdStatisticsReporter.reportAdClose(bean());
            if (owner.listener != null) owner.listener.onAdClosed();
        }

        @Override
        public void onSkippedVideo() {
            if (owner.listener != null) owner.listener.onSkippedVideo();
        }

        @Override
        public void onVideoFinish() {
            if (owner.listener != null) owner.listener.onVideoFinish();
        }

        @Override
        public void onStimulateSuccess() {
            AdStatisticsReporter.reportAdReward(bean());
            if (owner.listener != null) owner.listener.onStimulateSuccess();
        }

        @Override
        public void onRewardFinish() {
            if (owner.listener != null) owner.listener.onRewardFinish();
        }

        @Override
        public void onAdShowFailed(ErrorInfo errorInfo) {
            // Reported to statistics first, then delivered to the listener the same way show does
            // when no ad is loaded.
            AdStatisticsReporter.reportAdError(bean(), errorInfo);
            if (owner.listener instanceof IAdListener2) {
                ((IAdListener2) owner.listener).onAdShowFailed(errorInfo);
            } else if (owner.listener != null) {
                owner.listener.onAdShowFailed();
            }
        }

        @Override
        public void onStimulateFail(ErrorInfo errorInfo) {
            // A listener that is not an IAdListener2 never hears of reward failures or extra
            // rewards.
            if (owner.listener instanceof IAdListener2) ((IAdListener2) owner.listener).onStimulateFail(errorInfo);
        }

        @Override
        public void onAdExtraReward(ExtraRewardInfo extraRewardInfo) {
            if (owner.listener instanceof IAdListener2) ((IAdListener2) owner.listener).onAdExtraReward(extraRewardInfo);
        }
    }
}
