/*
 * Base class for one ad source's loader. The engine calls load, which initializes the source if
 * needed and then calls the subclass's loadAfterInit. Failures go through loadNext, which reports
 * to the owning LoaderGroup or, when there is no group, straight to the listener. Prices are read
 * through getEcpm and getEcpmByProperty, which prefer a live price set by bidding over the
 * configured one. Once loaded, toCache detaches the loader from its chain and group and stamps a
 * cache time, and cachePool marks which pool holds it.
 */
package com.telmeno.core.adcore.ad.loader;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import com.telmeno.core.adcore.ad.data.AutoStrategyList;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.manager.AdLoaderManager;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import unnamed.LogUtil;

/**
 * 单个广告源的加载器：各广告平台的加载器继承它，实现 loadAfterInit（发起平台请求）和 doShow（展示）。
 * 加载结果通过构造时传入的 adListener 通知引擎：成功调 onAdLoaded，失败调 loadNext 交给下一个广告源。
 */
public abstract class AdLoader {
    public static final String AD_LOG_TAG = "AdLoader";
    /** 默认缓存有效期（分钟） */
    public static final int DEFAULT_CACHE_EXPIRE_MINUTES = 45;

    protected final Context context;
    protected final AdSource source;
    protected final PositionConfigBean.PositionConfigItem positionConfigItem;
    protected IAdListener adListener;
    protected final AdWorkerParams params;
    /** 场景广告位 id（产品侧的广告位） */
    protected final String sceneAdId;
    /** 广告源的广告位 id */
    protected final String positionId;
    /** 广告类型 */
    protected final int positionType;
    /** 加载方式，5 为竞价 */
    protected final int property;
    /**
     * Statistics for each request. The constructor seeds them with the scene id, position id and
     * source type, and load and loadFailStat update them.
     */
    protected final StatisticsAdBean mStatisticsAdBean = new StatisticsAdBean();

    /** 同一条穿山甲链共用的主广告位 id 与序号（LoaderIdBinder 绑定） */
    public String targetCSJPrimeId;
    public int randomCsjSeqId;

    /**
     * Read by loadNext and by the owner when it collects results. load resets it to false.
     */
    public volatile boolean loadSucceed;
    /** 已超过引擎给的加载时间，之后到达的结果丢弃 */
    public volatile boolean isTimeOut;
    /**
     * Set by the first loadNext of a load, so later failure callbacks for the same load are
     * ignored. load clears it.
     */
    protected volatile boolean loadFailed;
    protected volatile boolean isShowed;

    /**
     * The next loader in the chain. AdLoaderBase links the last bidding loader to the head of the
     * waterfall through this field.
     */
    private AdLoader nextLoader;
    private LoaderGroup parentGroup;
    private AdWorker targetWorker;
    private AdWorker showCacheAdWorker;
    /**
     * Live price. -1 means there is none, so getEcpm falls back to the configured price. A live
     * value of 0 still counts, because the check is >= 0.
     */
    private double curEcpm = -1;
    /**
     * Set when server-side bidding returned a price. loadNext then calls biddingS2sHadLoadGetNoAD
     * before it reports the failure.
     */
    private boolean s2sPriceSuccess;
    private long cacheTime;
    /**
     * Which cache pool holds this loader. The default 0 matches none of the three constants, so
     * each pool check is false until a setter runs.
     */
    private int cachePool;
    private static final int POOL_SHARE = 1;
    private static final int POOL_HIGH_ECPM = 2;
    private static final int POOL_BOTTOM = 3;

    protected AdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                       IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        this.context = context;
        this.source = source;
        this.positionConfigItem = positionConfigItem;
        this.adListener = adListener;
        this.params = params;
        this.sceneAdId = sceneAdId;
        // With no config item, these values default to null or 0, so subclasses see a null
        // positionId.
        this.positionId = positionConfigItem != null ? positionConfigItem.getAdId() : null;
        this.positionType = positionConfigItem != null ? positionConfigItem.getAdType() : 0;
        this.property = positionConfigItem != null ? positionConfigItem.getProperty() : 0;
        mStatisticsAdBean.setAdPosId(sceneAdId);
        mStatisticsAdBean.setPositionId(positionId);
        mStatisticsAdBean.setSourceType(source != null ? source.getSourceType() : null);
    }

    // ---------------- 子类实现的钩子 ----------------

    /** 广告源已初始化后发起平台请求 */
    protected abstract void loadAfterInit();

    /** 展示已加载的广告 */
    protected abstract void doShow(Activity activity);

    /** 竞价拿到价格后、带着竞得的广告发起请求前的准备（竞价价格填充等） */
    protected void prepareLoad() {
    }

    /** 服务端竞价拿到了价格，平台却没有给出广告：交给下一个广告源前通知竞价方 */
    protected void biddingS2sHadLoadGetNoAD() {
    }

    protected AdSourceType getAdSourceType() {
        return AdSourceType.OTHER;
    }

    protected boolean isVideo() {
        return false;
    }

    /** 加载成功后能否放进缓存池留到下次展示 */
    public boolean isSupportCache() {
        return true;
    }

    /** 能否拿到实时 ecpm 参与比价 */
    public boolean isSupportCalculateECPM() {
        return false;
    }

    /** 竞价失败：赢家是 winner */
    protected void biddingECPMLoss(AdLoader winner) {
    }

    /** 竞价成功：loser 是出价第二的加载器 */
    protected void biddingECPMWin(AdLoader loser) {
    }

    /** 平台广告对象里的广告主信息（反射取得），供 setAdvertisersEvent 使用 */
    protected Object getAdvertisersInformation() throws Throwable {
        return null;
    }

    /** 把广告主信息写进统计 */
    protected void setAdvertisersEvent() {
    }

    /**
     * Drops the listener, so callbacks that arrive after this are not delivered to it.
     */
    public void destroy() {
        adListener = null;
    }

    // ---------------- 引擎调用 ----------------

    /** 开始加载：广告源未初始化时先初始化 */
    public void load() {
        // Uses uptimeMillis, the same clock AdLoaderParams.onLoaderResult uses for the finish
        // time, so wall-clock changes do not affect the request duration.
        mStatisticsAdBean.setStartRequestTime(SystemClock.uptimeMillis());
        // Both flags are reset so the loader can be loaded again. Without this, loadNext would
        // ignore the new attempt.
        loadSucceed = false;
        loadFailed = false;
        try {
            // Init runs synchronously before the request. Any Throwable from init or loadAfterInit
            // is recorded as "ClassName:message" and turned into a failure; for example, an
            // IllegalStateException with message "x" is stored as "IllegalStateException:x".
            if (source != null && !source.isReady()) {
                source.init(context, AdCoreContext.getConfig());
            }
            loadAfterInit();
        } catch (Throwable e) {
            LogUtil.logError(AD_LOG_TAG, e);
            loadFailStat(e.getClass().getSimpleName() + ":" + e.getMessage());
            loadNext();
        }
    }

    /** 本广告源加载失败，交给下一个广告源 */
    public void loadNext() {
        // Failure is reported at most once per load, and never after success.
        if (loadFailed || loadSucceed) {
            return;
        }
        loadFailed = true;
        if (s2sPriceSuccess) {
            biddingS2sHadLoadGetNoAD();
        }
        // When a group is present it takes the failure and decides what runs next. A loader
        // outside any group, for example after toCache cleared it, reports onAdFailed directly
        // with the last recorded error.
        LoaderGroup group = parentGroup;
        if (group != null) {
            group.onLoaderFailed(this);
        } else if (adListener != null) {
            adListener.onAdFailed(mStatisticsAdBean.getAdError());
        }
    }

    public void loadFailStat(String msg) {
        mStatisticsAdBean.setAdError(msg);
        LogUtil.info(AD_LOG_TAG, sceneAdId + " " + positionId + " " + msg);
    }

    public void loadFailStat(int code, String msg) {
        // Code and message are joined with a dash: code 3 with "no fill" is stored as "3-no fill".
        loadFailStat(code + "-" + msg);
    }

    /** 展示广告，并把这次展示记到加载它的 worker 上 */
    public void show(Activity activity) {
        // The flag is set before doShow, so it stays true even if the platform's show throws.
        isShowed = true;
        doShow(activity);
    }

    // ---------------- 价格与竞价 ----------------

    public boolean isBiddingMode() {
        return property == PositionConfigBean.PositionConfigItem.PROPERTY_BIDDING;
    }

    /** 多层级价格（非竞价、但按配置价分层比价） */
    public boolean isMultilevelMode() {
        // A non-bidding source that can report a live ecpm is compared by that live price, the
        // same as a bidding source.
        return !isBiddingMode() && isSupportCalculateECPM();
    }

    public boolean isBiddingStatusS2sGetPriceSuccess() {
        return s2sPriceSuccess;
    }

    /** 服务端竞价（S2S）拿到了价格 */
    protected void setBiddingStatusS2sGetPriceSuccess(boolean success) {
        s2sPriceSuccess = success;
    }

    /** 实时价格（竞价或平台回传），没有时用配置价 */
    public double getEcpm() {
        // curEcpm starts at -1, so without a live price this returns the configured ecpmPrice, or
        // 0 when there is no config.
        if (curEcpm >= 0) {
            return curEcpm;
        }
        return positionConfigItem != null ? positionConfigItem.getEcpmPrice() : 0;
    }

    /** 竞价与多层级按实时价，其余按配置价 */
    public double getEcpmByProperty() {
        // Example: a waterfall source configured at 12.0 with a live price of 15.0 and no ECPM
        // support ranks at 12.0; the same source in bidding mode ranks at 15.0.
        if (isBiddingMode() || isMultilevelMode()) {
            return getEcpm();
        }
        return positionConfigItem != null ? positionConfigItem.getEcpmPrice() : 0;
    }

    public void setCurADSourceEcpmPrice(double ecpm) {
        curEcpm = ecpm;
    }

    /** 记下自动策略给的价格区间 */
    public void appendAutoStrategyStatistics(AdLoaderManager.LookupResult lookup, AutoStrategyList.AutoStrategyDetail strategy) {
        if (lookup != null) {
            mStatisticsAdBean.setStrategy(lookup.platform);
        }
        // Either argument may be null, and only the one present is recorded. The range is stored
        // as "low-high" text.
        if (strategy != null) {
            mStatisticsAdBean.setWtfRange(strategy.getEcpmGapLow() + "-" + strategy.getEcpmGapHigh());
        }
    }

    // ---------------- 链与所属 ----------------

    public AdLoader getNextLoader() {
        return nextLoader;
    }

    public void setNextLoader(AdLoader nextLoader) {
        this.nextLoader = nextLoader;
    }

    /** 所在的分层组 */
    public LoaderGroup getParentAdLoaderStratifyGroup() {
        return parentGroup;
    }

    void setParentGroup(LoaderGroup group) {
        this.parentGroup = group;
    }

    public AdWorker getTargetWorker() {
        return targetWorker;
    }

    public void setTargetWorker(AdWorker worker) {
        this.targetWorker = worker;
    }

    /** 从缓存取出后展示它的 worker */
    public AdWorker getShowCacheAdWorker() {
        return showCacheAdWorker;
    }

    public void setShowCacheAdWorker(AdWorker worker) {
        this.showCacheAdWorker = worker;
    }

    // ---------------- 缓存 ----------------

    /** 放进缓存：断开与加载链的联系，只保留广告本身 */
    public AdLoader toCache() {
        // Unlinking keeps a cached ad from driving the old load's chain or group. The cache time
        // is wall-clock time, unlike the uptime-based request timestamps.
        nextLoader = null;
        parentGroup = null;
        setCacheTime(System.currentTimeMillis());
        return this;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }

    /** 缓存有效期（分钟） */
    public int getCacheExpireTime() {
        // Fixed at 45 minutes here. Subclasses may override it.
        return DEFAULT_CACHE_EXPIRE_MINUTES;
    }

    public boolean isAdCodeSharePoolCache() {
        return cachePool == POOL_SHARE;
    }

    public boolean isHighEcpmPoolCache() {
        return cachePool == POOL_HIGH_ECPM;
    }

    public void setHighEcpmPoolCache() {
        cachePool = POOL_HIGH_ECPM;
    }

    public boolean isBottomAdPoolCache() {
        return cachePool == POOL_BOTTOM;
    }

    public void setBottomAdPoolCache() {
        cachePool = POOL_BOTTOM;
    }

    // ---------------- 取值 ----------------

    public AdSource getSource() {
        return source;
    }

    public String getSceneAdId() {
        return sceneAdId;
    }

    public SceneAdRequest getSceneAdRequest() {
        // Builds a new request object on each call.
        return new SceneAdRequest(sceneAdId);
    }

    public String getPositionId() {
        return positionId;
    }

    public int getPositionType() {
        return positionType;
    }

    /** 优先级（数字小的先加载），竞价源为 0 */
    public int getPriorityS() {
        // Bidding sources always sort first with priority 0, and a loader with no config sorts
        // last with Integer.MAX_VALUE. findBestLoader uses this only to break ties on equal price,
        // and the lower number wins.
        if (isBiddingMode()) {
            return 0;
        }
        return positionConfigItem != null ? positionConfigItem.getPriority() : Integer.MAX_VALUE;
    }

    public int getWeightL() {
        return positionConfigItem != null ? positionConfigItem.getWeight() : 0;
    }

    public StatisticsAdBean getStatisticsAdBean() {
        return mStatisticsAdBean;
    }

    public boolean isShowed() {
        return isShowed;
    }
}
