/*
 * Keeps a cache of loaded ad loaders, one per placement id, each stamped with the time it was
 * stored so lookups can treat it as expired after a configurable age. loadAd handles each request
 * in one of three ways: it skips it when the cache is fresh or the same placement is already in
 * flight, puts it in a FIFO wait queue when five or more are in flight, or starts an AdWorker. The
 * worker's callbacks store a successful loader, clear the in-flight entry and pull the next queued
 * request. When nothing is in flight or queued and the expiry period has passed since the last
 * scan, they also reload expired entries.
 */
package com.telmeno.core.adcore.ad.cache;

import android.app.Activity;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import unnamed.AdTimingListener;
import unnamed.LogUtil;

/**
 * <p>
 *广告缓存管理器，负责广告的预加载和缓存管理。
 * 1、每个广告只能保持一份；
 * 2、缓存时间可配置，默认45分钟；
 * 3、一次最多只能请求5个广告请求，其他排队；
 * 4、一个广告如果已经请求，没有结束且没有发现可用广告，不会进行后续请求；
 * </p>
 */

public class AdCacheManager {
    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Compared with the pendingRequests size in loadAd; once that many placements are in flight,
     * further requests go to requestQueue instead of starting a worker.
     */
    private static final int MAX_REQUESTS = 5;
    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private static volatile AdCacheManager instance;

    // 每个广告只能保持一份缓存
    private ConcurrentMap<String, AdLoader> loaders = new ConcurrentHashMap<String, AdLoader>();
    /**
     * Epoch milliseconds at which each placement's loader was stored; isExpired measures age from
     * here, and a missing entry counts as expired. pollLoader and removeLoaderIfSame drop the
     * loader but keep this stamp.
     */
    private ConcurrentMap<String, Long> loadTimes = new ConcurrentHashMap<String, Long>();

    // 当前活跃请求
    private volatile Set<SceneAdRequest> pendingRequests = new HashSet<SceneAdRequest>();

    // 锁
    private ReadWriteLock lock = new ReentrantReadWriteLock();

    // 等待队列
    private Queue<SceneAdRequest> requestQueue = new LinkedBlockingQueue<>();

    // 过期时间阈值（毫秒），默认45分钟
    private static long expireMillis = TimeUnit.MINUTES.toMillis(45);

    // 上次检查时间戳
    private volatile long lastCheckTime;

    private AdCacheManager() {}

    /**
     * 耗时超过阈值时打印
     */
    private static void logIfSlow(long startTime) {
        // Callers pass their own start stamp so that durations above the fixed threshold get
        // printed.
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270251L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdCacheManager getInstance() {
        long startTime = System.currentTimeMillis();
        // The unsynchronized check avoids taking the class lock once the instance exists, and the
        // second check inside stops two threads that both saw null from creating two managers.
        if (instance == null) {
            synchronized (AdCacheManager.class) {
                if (instance == null) {
                    instance = new AdCacheManager();
                }
            }
        }
        AdCacheManager result = instance;
        logIfSlow(startTime);
        return result;
    }

    /**
     * 设置缓存过期时间（分钟）
     * @param minutes 缓存过期时间（分钟）
     */
    public void setExpireMinutes(int minutes) {
        long startTime = System.currentTimeMillis();
        // expireMillis is static, so the new value applies to entries already cached; for example,
        // 10 gives 600000 ms. It also sets the minimum gap between refreshExpired scans.
        expireMillis = TimeUnit.MINUTES.toMillis(minutes);
        logIfSlow(startTime);
    }

    /**
     * 判断缓存是否过期
     */
    private boolean isExpired(String key) {
        long startTime = System.currentTimeMillis();
        Long lastLoad = loadTimes.get(key);
        // With the 45-minute default (2700000 ms), a loader stored exactly 2700000 ms ago is
        // already expired because the comparison is >=.
        boolean expired = lastLoad == null || System.currentTimeMillis() - lastLoad >= expireMillis;
        logIfSlow(startTime);
        return expired;
    }

    /**
     * 检查同一场景广告是否正在请求中
     */
    private boolean isPending(SceneAdRequest request) {
        long startTime = System.currentTimeMillis();
        // The read lock lets isPending scans run concurrently while add and remove, which take the
        // write lock, are excluded. Matching is by scene ad id, so different request objects for
        // one placement count as the same.
        lock.readLock().lock();
        try {
            for (SceneAdRequest pending : pendingRequests) {
                if (pending.getSceneAdId().equals(request.getSceneAdId())) {
                    return true;
                }
            }
            return false;
        } finally {
            lock.readLock().unlock();
            logIfSlow(startTime);
        }
    }

    /**
     * 添加到待处理集合
     */
    private void addPending(SceneAdRequest request) {
        long startTime = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            pendingRequests.add(request);
        } finally {
            lock.writeLock().unlock();
            logIfSlow(startTime);
        }
    }

    /**
     * 从待处理集合移除
     */
    private void removePending(String placementId) {
        long startTime = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            // Matches are collected first and removed afterwards, because removing from the
            // HashSet during the for-each would throw ConcurrentModificationException.
            List<SceneAdRequest> toRemove = new ArrayList<>();
            for (SceneAdRequest req : pendingRequests) {
                if (req.getSceneAdId().equals(placementId)) {
                    toRemove.add(req);
                }
            }
            pendingRequests.removeAll(toRemove);
        } finally {
            lock.writeLock().unlock();
            logIfSlow(startTime);
        }
    }

    /**
     * 预加载单个广告
     * @param activity 活动实例
     * @param request 广告请求
     */
    public void preload(Activity activity, SceneAdRequest request) {
        long startTime = System.currentTimeMillis();
        loadAd(activity, request, false);
        logIfSlow(startTime);
    }

    /**
     * 加载广告
     * @param activity 活动实例
     * @param request 广告请求
     * @param forceCache 是否强制使用缓存
     */
    public void loadAd(Activity activity, final SceneAdRequest request, boolean forceCache) {
        long startTime = System.currentTimeMillis();
        if (activity == null || activity.getApplicationContext() == null) {
            LogUtil.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            logIfSlow(startTime);
            return;
        }
        String placementId = request.getSceneAdId();

        // 1. 缓存未过期，直接返回
        if (loaders.get(placementId) != null && !isExpired(placementId)) {
            LogUtil.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId);
            logIfSlow(startTime);
            return;
        }

        // 2. 同一场景广告正在请求，直接返回
        if (isPending(request)) {
            LogUtil.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId);
            logIfSlow(startTime);
            return;
        }

        // 3. 当前请求数量超过加载队列数量，加入等待队列
        if (pendingRequests.size() >= MAX_REQUESTS) {
            enqueue(request);
            LogUtil.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId);
            logIfSlow(startTime);
            return;
        }

        // 4. 发起加载请求
        LogUtil.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId);
        AdWorkerParams params = new AdWorkerParams();
        params.setUseCache(true);
        params.setForceCache(forceCache);
        final AdWorker worker = new AdWorker(activity, request, params);
        worker.setAdListener(new AdTimingListener() {
            @Override
            public void onAdLoaded() {
                long callbackStartTime = System.currentTimeMillis();
                // 加载完成服务loader 放入到缓存
                AdLoader loader = worker.getSucceedLoader();
                if (loader != null) {
                    // The stored copy is loader.toCache(), and the new timestamp restarts its
                    // expiry age.
                    loaders.put(placementId, loader.toCache());
                    loadTimes.put(placementId, System.currentTimeMillis());
                    LogUtil.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId);

                    // 从待处理集合移除
                    removePending(placementId);

                    // 加载下一个
                    loadNextQueued();
                    // This runs after loadNextQueued and proceeds only when both the pending set
                    // and the queue are empty, so a queued load that just started makes it return
                    // at once.
                    refreshExpired();
                }
                logIfSlow(callbackStartTime);
            }

            @Override
            public void onAdFailed(String msg) {
                long callbackStartTime = System.currentTimeMillis();
                // 从待处理集合移除
                removePending(placementId);
                loadNextQueued();
                LogUtil.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId);
                refreshExpired();
                logIfSlow(callbackStartTime);
            }
        });
        // The request is marked pending before load() runs, so a callback fired during load()
        // finds the entry to remove.
        addPending(request);
        worker.load();
        logIfSlow(startTime);
    }

    /**
     * 将请求加入等待队列
     */
    private void enqueue(SceneAdRequest request) {
        long startTime = System.currentTimeMillis();
        requestQueue.add(request);
        logIfSlow(startTime);
    }

    /**
     * 加载下一个等待中的请求
     */
    private void loadNextQueued() {
        long startTime = System.currentTimeMillis();
        // Queued requests need an activity to start; without one the queue is left untouched. A
        // polled request with an empty scene ad id is dropped.
        Activity activity = AdCoreContext.getCurrentActivity();
        if (activity != null) {
            SceneAdRequest nextRequest = requestQueue.poll();
            if (nextRequest != null && !TextUtils.isEmpty(nextRequest.getSceneAdId())) {
                // This goes through loadAd again, so the request is skipped if its placement was
                // cached or started meanwhile, or re-queued if the limit is reached again.
                preload(activity, nextRequest);
            }
        }
        logIfSlow(startTime);
    }

    /**
     * 预加载所有广告
     * @param activity 活动实例
     */
    public void preloadAll(Activity activity, List<String> placementIds) {
        long startTime = System.currentTimeMillis();
        if(placementIds == null || placementIds.isEmpty()) {
            logIfSlow(startTime);
            return;
        }
        // Ids beyond the in-flight limit land in the wait queue in list order.
        for (String id : placementIds) {
            preload(activity, new SceneAdRequest(id));
        }
        logIfSlow(startTime);
    }

    /**
     * 获取缓存的广告加载器
     * @return 广告加载器，如果没有缓存则返回null
     */
    public AdLoader getLoader(String placementId) {
        long startTime = System.currentTimeMillis();
        AdLoader loader = loaders.get(placementId);
        // Expired loaders are only hidden here, not removed, so refreshExpired can still find
        // their request and reload them.
        if (loader != null && !isExpired(placementId)) {
            logIfSlow(startTime);
            return loader;
        }
        logIfSlow(startTime);
        return null;
    }

    /**
     * 获取并移除缓存的广告加载器
     * @return 广告加载器，如果没有缓存则返回null
     */
    public AdLoader pollLoader(String placementId) {
        long startTime = System.currentTimeMillis();
        if (placementId == null) {
            logIfSlow(startTime);
            return null;
        }
        // The expiry check runs first, so an expired entry stays in the map and null is returned.
        AdLoader loader = getLoader(placementId);
        if (loader != null) {
            AdLoader removed = loaders.remove(placementId);
            logIfSlow(startTime);
            return removed;
        }
        logIfSlow(startTime);
        return null;
    }

    /**
     * 放回一个加载好但没展示的广告（AdWorker 回收时），重新计时
     */
    public void putLoader(String placementId, AdLoader loader) {
        if (placementId != null && loader != null) {
            // Overwrites any loader cached for the placement and restarts its expiry age.
            loaders.put(placementId, loader);
            loadTimes.put(placementId, System.currentTimeMillis());
        }
    }

    public void removeLoaderIfSame(String placementId, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // Reference comparison: only this exact instance is removed, so a newer loader stored for
        // the same placement is left alone.
        if (loaders.get(placementId) == loader) {
            loaders.remove(placementId);
        }
        logIfSlow(startTime);
    }

    /**
     * 刷新过期广告
     */
    private void refreshExpired() {
        long startTime = System.currentTimeMillis();
        long currentTime = System.currentTimeMillis();
        // lastCheckTime starts at 0, so the first call passes; after that a scan needs
        // expireMillis to pass since the previous one.
        if (currentTime - lastCheckTime < expireMillis) {
            logIfSlow(startTime);
            return;
        }
        // lastCheckTime is not updated on this path, so a later callback can retry the scan.
        if(pendingRequests.size() != 0 || requestQueue.size() != 0) {
            logIfSlow(startTime);
            return;
        }
        LogUtil.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        lastCheckTime = currentTime;
        for (String placementId : loaders.keySet()) {
            // The activity comes from AdCoreContext because callbacks have none of their own; each
            // reload reuses the request kept by the cached loader.
            if (loaders.get(placementId) == null || isExpired(placementId)) {
                Activity activity = AdCoreContext.getCurrentActivity();
                if (activity != null) {
                    AdLoader loader = loaders.get(placementId);
                    if (loader != null) {
                        preload(activity, loader.getSceneAdRequest());
                    }
                }
            }
        }
        logIfSlow(startTime);
    }
}
