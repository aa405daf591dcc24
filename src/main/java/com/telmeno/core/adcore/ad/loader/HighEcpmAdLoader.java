/*
 * Keeps ad cache pools topped up for high-priority ad positions, using a list of position configs
 * taken from a cached config or fetched through AdPositionController. loadPositions starts a
 * batch: fetchConfig fills pendingItems, loadPendingPositions drops positions whose pool already
 * holds enough valid ads and starts up to size loads, and each finished load calls loadNextPending
 * until the list is empty and no pool is loading, which clears the loading flag and tells
 * PreloadManager. Each load result also goes to handleLoadResult, which may schedule a delayed
 * retry whose length comes from calculateDelay; the retry reloads that single position through
 * loadPositionConfig. The methods share pendingItems, the loadingPoolIds set behind a read-write
 * lock, the per-position attempt counts, the set of positions with a retry scheduled, and the
 * request and fetch timestamps passed to each AdWorker.
 */
package com.telmeno.core.adcore.ad.loader;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.cache.ValidCache;
import com.telmeno.core.adcore.ad.controller.AdPositionController;
import com.telmeno.core.adcore.ad.data.AdInfo2;
import com.telmeno.core.adcore.ad.data.HighEcpmPositionConfigBean;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.cache.AdCache;
import com.telmeno.core.adcore.ad.loader.cache.AdCachePool;
import com.telmeno.core.adcore.ad.loader.cache.BaseAdCache;
import com.telmeno.core.adcore.ad.loader.config.GlobalConfigBean;
import com.telmeno.core.adcore.ad.statistics.bean.ErrorInfoBean;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.base.net.ResponseCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import unnamed.AdStatisticsReporter;
import unnamed.AdTimingListener;
import unnamed.Callback3;
import unnamed.LogUtil;
import unnamed.TaskExecutor2;

/**
 * 高优广告加载管理类，以单例方式使用
 */
public final class HighEcpmAdLoader {

    /**
     * Replaced by the merged config list on each loadPositions call; items leave it when their
     * load starts or when they are skipped, and both loadPendingPositions and loadNextPending take
     * the head element as the next position to load.
     */
    private List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> pendingItems = new ArrayList<>();    // 待加载广告位

    // 最后请求新配置的时间戳
    private long lastConfigTime;
    // 最后获取到配置（或配置请求失败）的时间戳
    private long lastFetchTime;
    // 最后请求接口的时间戳
    private long lastRequestTime;

    // 记录正在加载中的广告位
    private final Set<String> loadingPoolIds = new HashSet<>();
    // 记录广告位的加载尝试次数
    private final Map<String, Integer> attemptCounts = new HashMap<>();
    // 正在执行加载重试广告位ID，防止多线程启动多个加载任务
    private final Set<String> runningPositions = Collections.synchronizedSet(new HashSet<>());
    // loadingPoolIds 的读写锁
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    // 缓存监听
    private final List<Callback3<ValidCache>> cacheListeners = new ArrayList<>();
    // 是否正在加载广告
    private final AtomicBoolean loading = new AtomicBoolean(false);

    /**
     * Log tag shared by most log calls in the class, including the static calculateDelay.
     */
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 单例
     */
    public static HighEcpmAdLoader getInstance() {
        // The holder class is initialised on first access, so the JVM creates exactly one instance
        // without explicit locking.
        return SingletonHolder.instance;
    }

    /**
     * 加入广告缓存回调监听
     *
     * @param listener 缓存广告回调
     */
    public void addCacheListener(Callback3<ValidCache> listener) {
        // Duplicates are kept, so a listener added twice is called twice for each successful load.
        cacheListeners.add(listener);
    }

    /**
     * 移除广告缓存回调监听
     *
     * @param listener 缓存广告回调
     */
    public boolean removeCacheListener(Callback3<ValidCache> listener) {
        // Removes only the first matching registration and returns false when the listener was not
        // registered.
        return cacheListeners.remove(listener);
    }

    /**
     * 加载广告成功监听通知
     */
    private void notifyCacheAdded(AdInfo2 adInfo, int positionId) {
        // Every listener receives its own ValidCache, built from the ad just loaded and the
        // numeric position type of the config item.
        for (Callback3<ValidCache> listener : cacheListeners) {
            listener.accept(new ValidCache(adInfo, 2, positionId));
        }
    }

    /**
     * 开始加载广告的入口：获取配置后加载待加载广告位
     *
     * @param size 最多同时开始加载的待加载广告位数量
     */
    public void loadPositions(int size) {
        LogUtil.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // While this flag is set, loadPositionById refuses to start single-position loads; if it
        // is already set, the call leaves it set.
        loading.compareAndSet(false, true);
        // fetchConfig answers at once when the cached config has not expired, otherwise after the
        // network request returns.
        fetchConfig(new ResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                // fetchConfig always passes the list built by mergeConfigItems, so the unchecked
                // cast holds.
                handleItems((List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>) o);
            }

            public void handleItems(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items) {
                // mergeConfigItems builds a new list on each call, so later removals change only
                // this batch's list, not the stored config.
                pendingItems = items;
                loadPendingPositions(size);
            }

            @Override
            public void onFail(String message) {
                // Reached only when the network request fails and no cached config exists;
                // clearing the flag lets single-position loads run again.
                LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                loading.compareAndSet(true, false);
            }
        });
    }

    /**
     * 加载满足条件的待加载广告位（剩余广告位）
     *
     * @param size   最多开始加载的个数
     */
    private void loadPendingPositions(int size) {
        // A null or empty config ends the batch at once, the same way as a batch in which every
        // pool is already full.
        if (pendingItems == null || pendingItems.isEmpty()) {
            LogUtil.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            loading.compareAndSet(true, false);
            PreloadManager.getInstance().onHighEcpmFinished();
            return;
        }

        // Matching items are gathered first and removed afterwards, because removing from
        // pendingItems while looping over it would throw ConcurrentModificationException.
        List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> removeItems = new ArrayList<>();
        for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item : pendingItems) {
            if (isCacheSufficient(item)) {
                removeItems.add(item);
            }
        }
        pendingItems.removeAll(removeItems);
        // Every configured position already had enough cached ads, so no load starts and the batch
        // finishes here.
        if (pendingItems.isEmpty()) {
            LogUtil.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            PreloadManager.getInstance().onHighEcpmFinished();
            loading.compareAndSet(true, false);
            return;
        }

        // Caps the number of starts at the number of remaining items, e.g. 2 pending with size 3
        // gives 2 starts.
        if (pendingItems.size() < size) {
            size = pendingItems.size();
        }
        // Each loadPosition removes the head, but when a pool is already loading it also starts
        // the next item itself, so the list can shrink by more than one per pass. Example: pending
        // A, B, C with size 3 and A's pool busy: pass 0 drops A and starts B, pass 1 starts C,
        // pass 2 finds the list empty and returns.
        for (int i = 0; i < size; i++) {
            if (pendingItems.isEmpty()) {   // 注意结束条件，防止IndexOutOfBoundsException
                return;
            }
            loadPosition(pendingItems.get(0));
        }
    }

    /**
     * 判断缓存广告池是否满足高优广告指定的条件
     *
     * @param configItem  配置对象
     * @return true，满足条件；false，不满足条件，需要去加载
     */
    private boolean isCacheSufficient(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem configItem) {
        // The integer position type as a string is the key for both the cache pool lookup and the
        // loading and retry sets.
        String adPositionType = String.valueOf(configItem.getAdPositionType());
        AdCachePool cachePool = BaseAdCache.getCachePool();
        // 获取缓存池子有效广告个数
        int validAdCount = cachePool.getValidCount(adPositionType, true);
        // 判断广告位是否已满足广告数量
        boolean sufficient = (validAdCount >= configItem.minCacheCount);

        LogUtil.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionType +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + validAdCount +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + configItem.minCacheCount);
        return sufficient;
    }

    /**
     * 缓存不足时加载指定广告位广告
     *
     * @param positionId 广告位
     * @param source     调用来源，仅用于日志
     */
    public void loadPositionById(String positionId, String source) {
        // 正在执行加载任务，不再执行本次加载
        if (loading.get()) {
            // A batch started by loadPositions is running; its own chain and retries will cover
            // this position.
            LogUtil.warn(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // 如果要加载的广告位正在执行，不再执行本次加载
        if (runningPositions.contains(positionId)) {
            // A delayed retry is already scheduled for this position, so a second load would
            // duplicate it.
            LogUtil.warn(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // Null means the cached config has expired or does not contain this position; both cases
        // lead to a load.
        HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item = findItemByPosition(positionId);
        boolean isNeedLoad = item == null || !isCacheSufficient(item);
        if (isNeedLoad) {
            LogUtil.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + source +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // refreshPositionConfig always requests a fresh config from the network before
            // loading, falling back to the cached config only when that request fails.
            getInstance().refreshPositionConfig(positionId);
        }
    }

    /**
     * 加载单个广告位广告
     * 加载流程：
     * 1. 获取广告位及其广告池ID；
     * 2. 检查该广告位是否正在加载，如果正在加载，移除当前待加载广告位，准备去加载下一个广告位；
     * 3. 如果未在加载，则去加载该广告位的广告：
     *      - 加载成功，移除加载状态标识，执行下一个待加载；
     *      - 加载失败，移除加载状态标识，执行下一个待加载，并视配置执行本次加载的retry；
     */
    private void loadPosition(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        // The loading set is keyed by position type, not by pool id, so two items with the same
        // type cannot load at the same time.
        String positionType = String.valueOf(item.getAdPositionType());
        String pmPoolId = item.getAdPoolId();
        // When the position is already loading, the item is dropped and the next pending one
        // starts, so the batch chain does not stall.
        if (isPoolLoading(positionType)) {  // 正在加载中
            LogUtil.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + pmPoolId);
            pendingItems.remove(item);
            loadNextPending();
        } else {
            SceneAdRequest adRequest = new SceneAdRequest(pmPoolId);
            // Each load gets its own AdWorker, whose listener below closes over this item and pool
            // id.
            AdWorker worker = new AdWorker(AdCoreContext.getApplication(), adRequest, new AdWorkerParams());
            worker.setAdListener(new AdTimingListener() {
                @Override
                public void onAdLoaded() {
                    LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + pmPoolId);

                    // The loading mark is cleared before loadNextPending so that its
                    // hasLoadingPools check can see the batch is done.
                    removeLoadingPool(positionType);
                    loadNextPending();
                    // 加载成功（缓存数量+1）通知监听
                    notifyCacheAdded(worker.getAdInfo(), item.getAdPositionType());
                    // Success resets the attempt count, then handleLoadResult checks whether the
                    // pool still needs more ads.
                    handleLoadResult(true, positionType, item);
                }

                @Override
                public void onAdFailed(String errMsg) {
                    LogUtil.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + pmPoolId);
                    removeLoadingPool(positionType);
                    loadNextPending();
                    ArrayList<PositionConfigBean.PositionConfigItem> positionConfigItems = item.getAdConfig();
                    ArrayList<PositionConfigBean.PositionConfigItem> bidConfigs = item.getBidConfigs();
                    // A retry is scheduled only when the item has ad configs or bid configs;
                    // otherwise the failure ends handling for this position.
                    if (positionConfigItems != null && !positionConfigItems.isEmpty()
                            || bidConfigs != null && !bidConfigs.isEmpty()) {
                        handleLoadResult(false, positionType, item);
                    }
                }
            });
            LogUtil.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType + StringDecoder.decode(new byte[]{}, new byte[]{}) + pmPoolId);
            worker.setTag(StringDecoder.decode(new byte[]{}, new byte[]{}) + pmPoolId);
            // The worker receives the last config request and fetch timestamps along with the
            // item.
            worker.loadHighEcpm(item, lastRequestTime, lastFetchTime);
            // Only after the load starts does the item leave pendingItems and its type become
            // marked as loading.
            pendingItems.remove(item);
            addLoadingPool(positionType);
        }
    }

    /**
     * 加载下一个待加载广告位广告
     */
    private void loadNextPending() {
        // Continues the batch with the head of pendingItems; every load callback in loadPosition
        // comes through here.
        if (!pendingItems.isEmpty()) {
            loadPosition(pendingItems.get(0));
        } else if (!hasLoadingPools()) {    // 已加载完毕
            LogUtil.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            loading.compareAndSet(true, false);
            // Gives PreloadManager the same completion signal as the early exits in
            // loadPendingPositions.
            PreloadManager.getInstance().onHighEcpmFinished();
        }
    }

    /**
     * 加载结果回调
     *
     * 此方法主要作用是通过缓存有效广告数量判断是否需要重新计算加载延迟从而重新去加载相应的广告
     *
     * @param isSuccess      是否加载成功
     * @param pmAdPositionId PM广告位ID
     * @param item           广告配置对象
     */
    private void handleLoadResult(boolean isSuccess, String pmAdPositionId, HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        // Resetting on success makes the next delay start again from minDuration.
        if (isSuccess) {
            // 重置加载次数，保证下一次加载计算时间时将初始值计算出来
            resetAttemptCount(pmAdPositionId);
        }
        // Rechecked after every result, because this load or another may already have filled the
        // pool.
        boolean isNeedLoad = !isCacheSufficient(item);

        // 如果缓存广告满足，不再需要处理，直接终止本次高优流程
        if (!isNeedLoad) {
            LogUtil.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdPositionType()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // 如果正在执行同一个广告位任务，不再重试执行本次任务
        if (runningPositions.contains(pmAdPositionId)) {
            LogUtil.warn(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + pmAdPositionId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // 如果缓存广告不满足，则去加载，需要先计算延迟时间
        // 获取当前广告位加载次数
        int attempt = getAttemptCount(pmAdPositionId) + 1;
        // 比较时间和次数，计算加载时间
        int delay = calculateDelay(attempt, item);
        LogUtil.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + pmAdPositionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + delay + StringDecoder.decode(new byte[]{}, new byte[]{}) + attempt);
        // Marking the position right after scheduling makes any other result for it, before the
        // delay ends, return at the check above.
        TaskExecutor2.runDelayed(() -> loadWithRetry(item, pmAdPositionId, attempt), delay);
        runningPositions.add(pmAdPositionId);
    }

    /**
     * 延迟到期后重新检查缓存，并重新加载广告位广告
     *
     */
    private void loadWithRetry(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item, String pmAdPositionId, int attempt) {
        // Runs on the TaskExecutor2 thread once the delay has elapsed.
        LogUtil.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdPositionType() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The pool may have filled during the delay; in that case the count resets and the retry
        // ends without loading.
        boolean needLoad = !isCacheSufficient(item);
        // 如果满足条件则不再重新执行加载
        if (!needLoad) {
            LogUtil.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdPositionType() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            resetAttemptCount(pmAdPositionId);
            runningPositions.remove(pmAdPositionId);
            return;
        }
        // 记录加载尝试次数
        setAttemptCount(pmAdPositionId, attempt);
        // 重试任务结束，重新获取配置并加载该广告位
        runningPositions.remove(pmAdPositionId);
        // Uses the cached config while it is within its expiry window, otherwise fetches it again.
        loadPositionConfig(pmAdPositionId);
    }

    /**
     * 初始化指定广告位加载尝试次数
     *
     * @param pmPositionId PM预览广告位ID
     */
    private void initAttemptCount(String pmPositionId) {
        // A missing key or a null value both become 0, so getAttemptCount can unbox the value
        // without a NullPointerException.
        if (attemptCounts.containsKey(pmPositionId)) {
            if (attemptCounts.get(pmPositionId) == null) {
                attemptCounts.put(pmPositionId, 0);
            }
        } else {
            attemptCounts.put(pmPositionId, 0);
        }
    }

    /**
     * 置零指定广告位加载尝试次数
     *
     * @param pmPositionId PM预览广告位ID
     */
    private void resetAttemptCount(String pmPositionId) {
        attemptCounts.put(pmPositionId, 0);
        LogUtil.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + pmPositionId +
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 获取指定广告位加载尝试次数
     *
     * @param pmPositionId PM预览广告位ID
     */
    private int getAttemptCount(String pmPositionId) {
        initAttemptCount(pmPositionId);
        // Always non-null here because initAttemptCount has just run.
        return attemptCounts.get(pmPositionId);
    }

    /**
     * 更新指定广告位加载尝试次数
     *
     * @param pmPositionId PM预览广告位ID
     * @param attempt      尝试次数
     */
    private void setAttemptCount(String pmPositionId, int attempt) {
        attemptCounts.put(pmPositionId, attempt);
    }

    /**
     * 获取广告配置（未过期时使用缓存）后加载指定广告位
     *
     * @param positionId PM预览广告位ID
     */
    public void loadPositionConfig(String positionId) {
        // When PreloadManager reports preloading disabled, scheduled retries end here without
        // loading.
        if (!PreloadManager.getInstance().isEnabled()) {
            LogUtil.warn(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        LogUtil.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
        // fetchConfig is used here, so an unexpired cached config avoids a network call.
        fetchConfig(new ResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                handleItems((List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>) o);
            }

            public void handleItems(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items) {
                // An empty config means there is nothing to load for this position; no retry
                // follows.
                if (items == null || items.isEmpty()) {
                    LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                boolean isAdded = false;
                for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item : items) {
                    // Only the first item whose position type matches is used, thanks to the break
                    // below.
                    if (positionId.equals(String.valueOf(item.getAdPositionType()))) {
                        isAdded = true;
                        boolean isNeedLoad = !isCacheSufficient(item);
                        if (isNeedLoad) {
                            // Loads without touching pendingItems, so a running batch's order is
                            // left as it is.
                            loadItemQuietly(item);
                        } else {
                            LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdPositionType() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        break;
                    }
                }
                if (!isAdded) {
                    LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFail(String message) {
                LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
            }
        });
    }

    /**
     * 从接口请求配置后加载指定广告位
     *
     * @param positionId PM预览广告位ID
     */
    public void refreshPositionConfig(String positionId) {
        LogUtil.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
        // Unlike fetchConfig, requestConfig skips the expiry check and always calls the config
        // endpoint first.
        requestConfig(new ResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                handleItems((List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>) o);
            }

            public void handleItems(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items) {
                // Same matching and loading steps as loadPositionConfig, differing only in how the
                // config is obtained.
                if (items == null || items.isEmpty()) {
                    LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                boolean isAdded = false;
                for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item : items) {
                    if (positionId.equals(String.valueOf(item.getAdPositionType()))) {
                        isAdded = true;
                        boolean isNeedLoad = !isCacheSufficient(item);
                        if (isNeedLoad) {
                            loadItemQuietly(item);
                        } else {
                            LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        break;
                    }
                }
                if (!isAdded) {
                    LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFail(String message) {
                LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
            }
        });
    }

    /**
     * 加载指定广告位广告，不处理待加载广告位列表
     *
     * @param item 广告位配置对象
     */
    private void loadItemQuietly(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        // Same start sequence as loadPosition, minus any change to pendingItems.
        String positionType = String.valueOf(item.getAdPositionType());
        String pmPoolId = item.getAdPoolId();
        SceneAdRequest adRequest = new SceneAdRequest(pmPoolId);
        // When the type is already loading nothing starts and no retry is scheduled; the running
        // load's own result handling covers the position.
        if (isPoolLoading(positionType)) {  // 正在加载中
            LogUtil.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + pmPoolId);
        } else {
            // Passes null worker params, where loadPosition passes a new AdWorkerParams.
            AdWorker worker = new AdWorker(AdCoreContext.getApplication(), adRequest, null);
            worker.setAdListener(new AdTimingListener() {
                @Override
                public void onAdLoaded() {
                    LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + pmPoolId);
                    removeLoadingPool(positionType);
                    // Only when a batch is running and has nothing left pending does this load
                    // join its completion check, so the batch can finish once every load is done.
                    if (loading.get() && pendingItems.isEmpty()) {
                        loadNextPending();
                    }
                    // 加载成功（缓存数量+1）通知监听
                    notifyCacheAdded(worker.getAdInfo(), item.getAdPositionType());
                    handleLoadResult(true, positionType, item);
                }

                @Override
                public void onAdFailed(String errMsg) {
                    LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + pmPoolId);
                    removeLoadingPool(positionType);
                    if (loading.get() && pendingItems.isEmpty()) {
                        loadNextPending();
                    }
                    // Failures here always go to handleLoadResult, with no check for ad or bid
                    // configs as in loadPosition.
                    handleLoadResult(false, positionType, item);
                }
            });
            LogUtil.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + pmPoolId);
            worker.loadHighEcpm(item, lastRequestTime, lastFetchTime);
            addLoadingPool(positionType);
        }
    }

    /**
     * 合并成功广告位与失败广告位配置列表
     *
     * @param configBean 接口返回的配置对象
     */
    private List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> mergeConfigItems(HighEcpmPositionConfigBean configBean) {
        // Success configs come first, then error configs, in a new list; both lists may be null,
        // but configBean itself must not be.
        List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items = new ArrayList<>();
        // 成功广告位列表数据
        List<HighEcpmPositionConfigBean.SuccessPositionConfigItem> successItems = configBean.successConfigs;
        if (successItems != null && !successItems.isEmpty()) {
            // addAll accepts the success and error item types, so both are subtypes of the common
            // config item type.
            items.addAll(successItems);
        }
        // 失败广告位列表数据
        List<HighEcpmPositionConfigBean.ErrorPositionConfigItem> errorItems = configBean.errorConfigs;
        if (errorItems != null && !errorItems.isEmpty()) {
            items.addAll(errorItems);
        }
        return items;
    }

    /**
     * 判断广告配置是否过期
     * 1、当前时间与最后一次高优广告配置时间成功更新配置时间戳相差超过12小时
     * 2、高优广告配置对象为null
     */
    public boolean isConfigExpired(HighEcpmPositionConfigBean configBean) {
        // 43200000 ms is 12 hours. lastConfigTime starts at 0 and is set only by a successful
        // network fetch, so after a process start even a stored config counts as expired until a
        // fetch succeeds.
        return (System.currentTimeMillis() - lastConfigTime > 43200000L || configBean == null);
    }

    /**
     * 查找广告配置是否存在该广告位
     *
     * @param positionId PM预览广告位ID
     * @return null，不存在；否则，返回当前广告位广告配置
     */
    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem findItemByPosition(String positionId) {
        // Returns null for an expired config even when the stored config contains the position,
        // which makes loadPositionById fetch a fresh config.
        HighEcpmPositionConfigBean configBean = AdCache.getHighEcpmConfig();
        // 判断缓存是否过期
        if (!isConfigExpired(configBean)) {
            List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items = mergeConfigItems(configBean);
            for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem configItem : items) {
                // Matches by comparing the position type's string form with the given id, the same
                // keying used elsewhere.
                if (String.valueOf(configItem.getAdPositionType()).equals(positionId)) {
                    return configItem;
                }
            }
        }
        return null;
    }

    /**
     * 获取广告配置，配置未过期时使用缓存
     *
     * @param resCallback 回调
     */
    private void fetchConfig(ResponseCallback<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>> resCallback) {
        // Recorded on every call, whether or not the network is used, and later passed to each
        // worker.
        lastRequestTime = System.currentTimeMillis();
        HighEcpmPositionConfigBean cachedObj = AdCache.getHighEcpmConfig();
        // 判断缓存是否过期
        if (isConfigExpired(cachedObj)) {
            AdPositionController adPositionController = AdPositionController.getInstance(AdCoreContext.getApplication());
            adPositionController.loadHighEcpmConfig(new ResponseCallback<HighEcpmPositionConfigBean>() {
                @Override
                public void onSuccess(HighEcpmPositionConfigBean configObj) {
                    handleConfig(configObj);
                }

                public void handleConfig(HighEcpmPositionConfigBean configObj) {
                    // 缓存更新存储时间
                    lastConfigTime = System.currentTimeMillis();
                    lastFetchTime = System.currentTimeMillis();
                    // 更新配置到广告池
                    AdPoolManager.getInstance().updateConfig(configObj);
                    // 合并成功广告位和失败广告位
                    List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items = mergeConfigItems(configObj);
                    // 数据回传
                    resCallback.onSuccess(items);
                    // 持久化存储广告配置
                    AdCache.saveHighEcpmConfig(configObj);
                }


                @Override
                public void onFail(String errMsg) {
                    // A failed fetch updates lastFetchTime but not lastConfigTime, so the next
                    // call tries the network again.
                    lastFetchTime = System.currentTimeMillis();
                    // 上报告警信息
                    ErrorInfoBean error = new ErrorInfoBean();
                    error.errorType = StringDecoder.decode(new byte[]{}, new byte[]{});
                    error.resultInfo = errMsg;
                    AdStatisticsReporter.uploadBean(error);
                    // 接口拉取失败，使用缓存
                    if (cachedObj != null) {
                        AdPoolManager.getInstance().updateConfig(cachedObj);
                        List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items = mergeConfigItems(cachedObj);
                        resCallback.onSuccess(items);
                    } else {
                        resCallback.onFail(errMsg);
                    }
                }
            });
        } else {
            // Cached path: same pool update and merge as after a fetch, but the expiry window is
            // not renewed.
            lastFetchTime = System.currentTimeMillis();
            AdPoolManager.getInstance().updateConfig(cachedObj);
            List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items = mergeConfigItems(cachedObj);
            resCallback.onSuccess(items);
        }

    }

    /**
     * 请求配置回调
     *
     * @param resCallback 回调
     */
    public void requestConfig(ResponseCallback<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>> resCallback) {
        // Same success and fallback handling as fetchConfig's network branch, with no expiry
        // check.
        lastRequestTime = System.currentTimeMillis();
        HighEcpmPositionConfigBean cachedObj = AdCache.getHighEcpmConfig();
        AdPositionController adPositionController = AdPositionController.getInstance(AdCoreContext.getApplication());
        adPositionController.loadHighEcpmConfig(new ResponseCallback<HighEcpmPositionConfigBean>() {
            @Override
            public void onSuccess(HighEcpmPositionConfigBean configObj) {
                handleConfig(configObj);
            }

            public void handleConfig(HighEcpmPositionConfigBean configObj) {
                // 缓存更新存储时间
                lastConfigTime = System.currentTimeMillis();
                lastFetchTime = System.currentTimeMillis();
                // 更新配置到广告池
                AdPoolManager.getInstance().updateConfig(configObj);
                // 合并成功广告位和失败广告位
                List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items = mergeConfigItems(configObj);
                // 数据回传
                resCallback.onSuccess(items);
                // 持久化存储广告配置
                AdCache.saveHighEcpmConfig(configObj);
            }


            @Override
            public void onFail(String errMsg) {
                lastFetchTime = System.currentTimeMillis();
                // 上报告警信息
                ErrorInfoBean error = new ErrorInfoBean();
                error.errorType = StringDecoder.decode(new byte[]{}, new byte[]{});
                error.resultInfo = errMsg;
                AdStatisticsReporter.uploadBean(error);
                // 接口拉取失败，使用缓存
                if (cachedObj != null) {
                    // Fallback to the config read before the request, even if it has passed the
                    // 12-hour window.
                    LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    AdPoolManager.getInstance().updateConfig(cachedObj);
                    List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items = mergeConfigItems(cachedObj);
                    resCallback.onSuccess(items);
                } else {
                    LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    resCallback.onFail(errMsg);
                }
            }
        });
    }

    /**
     * 判断广告位是否正在加载
     *
     * @param pmAdPositionId PM预览广告位ID
     */
    private boolean isPoolLoading(String pmAdPositionId) {
        try {
            // Read locks let several callers check at once while add and remove take the write
            // lock.
            lock.readLock().lock();
            return loadingPoolIds.contains(pmAdPositionId);
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * 判断高优广告是否还存在正在加载的广告位
     *
     * @return true，存在；false，不存在
     */
    private boolean hasLoadingPools() {
        try {
            lock.readLock().lock();
            // Used by loadNextPending to decide whether the batch is complete.
            return loadingPoolIds.size() > 0;
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * 设置广告位正在加载标识
     *
     * @param pmAdPositionId PM预览广告位ID
     */
    private void addLoadingPool(String pmAdPositionId) {
        lock.writeLock().lock();
        try{
            // Called after each worker start; the matching removal happens in that worker's
            // success or failure callback.
            loadingPoolIds.add(pmAdPositionId);
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * 移除广告位正在加载标识
     *
     * @param pmAdPositionId PM预览广告位ID
     */
    private void removeLoadingPool(String pmAdPositionId) {
        lock.writeLock().lock();
        try{
            loadingPoolIds.remove(pmAdPositionId);
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * 计算广告位重试加载的延迟时间（毫秒）
     *
     * @param attemptCount 重试次数
     * @param item 广告对象
     */
    public static int calculateDelay(int attemptCount, HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        // 步长的分段数，至少为1
        int duration = Math.max(1, item.stepCount - 1);
        // Integer division splits the min-to-max range into stepCount - 1 equal steps, with at
        // least one step. Example: min 5, max 30, stepCount 6 gives step 5.
        int step = (item.maxDuration - item.minDuration) / duration;
        // Grows linearly and caps at maxDuration; with the numbers above attempt 1 gives 5,
        // attempt 3 gives 15, attempt 10 gives min(50, 30) = 30. With stepCount 1 the whole range
        // is one step, so attempt 2 already reaches the maximum.
        int delay = Math.min((item.minDuration + (attemptCount - 1) * step), item.maxDuration);
        LogUtil.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + item.minDuration +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + item.maxDuration + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                item.stepCount + StringDecoder.decode(new byte[]{}, new byte[]{}) + step + StringDecoder.decode(new byte[]{}, new byte[]{})
                + delay + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Durations in the config are in seconds; the scheduler takes milliseconds, so 30 becomes
        // 30000.
        return delay * 1000;
    }

    /**
     * 根据传入的广告池配置ID和广告位配置判断是否满足配置加载条件
     *
     * @param poolId    广告池配置ID
     * @param posConfig 广告位配置对象
     */
    public boolean shouldLoadPosition(String poolId, PositionConfigBean posConfig) {
        // 获取全局配置
        GlobalConfigBean globalConfig = AdCache.getGlobalConfig();

        // Without a position config or any high-pool entries in the global config, every pool is
        // allowed to load.
        if (posConfig == null || globalConfig == null || globalConfig.highPoolConfigList == null || globalConfig.highPoolConfigList.size() == 0) {
            LogUtil.warn(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        }

        // The pool listing is built only in debug builds and only for logging.
        if (AdCoreContext.isDebug()) {
            StringBuilder poolsString = new StringBuilder();
            poolsString.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (GlobalConfigBean.HighPoolConfig config : globalConfig.highPoolConfigList) {
                poolsString.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                poolsString.append(config.adPositionType);
                poolsString.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (config.poolIds != null) {
                    for (String pool : config.poolIds) {
                        poolsString.append(pool);
                        poolsString.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
                poolsString.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            LogUtil.debug(TAG, poolsString.toString());
        }

        int adPositionType = posConfig.getAdPositionType();

        for (GlobalConfigBean.HighPoolConfig config : globalConfig.highPoolConfigList) {
            // The first entry for this position type decides; later entries with the same type are
            // never checked.
            if (adPositionType == config.adPositionType) {
                // A position type with no pool list does not restrict any pool.
                if (config.poolIds == null || config.poolIds.isEmpty()) {     // 该广告位未配置广告池列表
                    LogUtil.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionType + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return true;
                }
                // Pools listed for this position type return false; any other pool returns true.
                boolean shouldPreload = !config.poolIds.contains(poolId);
                LogUtil.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + poolId
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionType
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + shouldPreload);
                return shouldPreload;
            }
        }

        // 未配置该广告位
        LogUtil.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionType + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Position types absent from the global list are not restricted.
        return true;
    }

    public static class SingletonHolder {
        private final static HighEcpmAdLoader instance = new HighEcpmAdLoader();
    }
}
