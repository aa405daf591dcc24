/*
 * Runs a set of ad loaders either all at once or one after another, chained through setNextLoader
 * with the first one as head. Results arrive through onLoaderLoaded and onLoaderFailed and are
 * handed to params.post. When that work runs, it updates the finished count and the success flag,
 * then reports through onLoaderResult and onGroupProgress. isSettled tells when the group is done.
 * markTimeout forces that state, and results posted later for loaders it marked are ignored.
 */
package com.telmeno.core.adcore.ad.loader;

import java.util.ArrayList;
import java.util.List;

import unnamed.LogUtil;

/**
 * 一组广告源加载器（分层组）：瀑布流组按顺序一个失败再加载下一个，并行组（竞价）同时加载。
 * 结果交给 AdLoaderParams。
 */
public class LoaderGroup {
    public static final String LOAD_COUNT_KEY = "ad_load_count";
    private static final Statistics statistics = new Statistics();

    /** 链头，沿 getNextLoader 可遍历本组 */
    public AdLoader head;
    private final List<AdLoader> loaders = new ArrayList<>();
    private final boolean parallel;
    private final AdLoaderParams params;
    private int nextIndex;
    private int finishedCount;
    private boolean succeeded;
    private boolean timeout;

    LoaderGroup(AdLoaderParams params, List<AdLoader> members, boolean parallel) {
        this.params = params;
        this.parallel = parallel;
        AdLoader prev = null;
        for (AdLoader loader : members) {
            loader.setParentGroup(this);
            if (prev == null) {
                head = loader;
            } else {
                prev.setNextLoader(loader);
            }
            prev = loader;
            loaders.add(loader);
        }
    }

    public static Statistics getStatistics() {
        return statistics;
    }

    public boolean isParallel() {
        return parallel;
    }

    /** 并行组全部发起；瀑布流组发起下一个 */
    void start() {
        if (parallel) {
            for (AdLoader loader : loaders) {
                // nextIndex is advanced for each loader, so after start it equals the size, just
                // as it would once a sequential group had started everyone.
                nextIndex++;
                params.startLoader(loader);
            }
        } else {
            startNext();
        }
    }

    /** 发起下一个；没有可发起的返回 false */
    boolean startNext() {
        // A parallel group never starts loaders one at a time. A sequential group stops after its
        // first success or once its list is used up.
        if (parallel || succeeded || nextIndex >= loaders.size()) {
            return false;
        }
        params.startLoader(loaders.get(nextIndex++));
        return true;
    }

    /** 已加载成功的 */
    List<AdLoader> getSucceeded() {
        List<AdLoader> list = new ArrayList<>();
        for (AdLoader loader : loaders) {
            if (loader.loadSucceed && !loader.isTimeOut) {
                list.add(loader);
            }
        }
        return list;
    }

    /** 组内加载已结束：并行组全部有结果，瀑布流组有成功或全部失败 */
    boolean isSettled() {
        if (parallel) {
            return finishedCount >= loaders.size();
        }
        // Example for a sequential group of three: two loaders started and both failed gives
        // nextIndex 2 and finishedCount 2. The group is not settled until the third has started
        // and reported a result.
        return succeeded || (nextIndex >= loaders.size() && finishedCount >= nextIndex);
    }

    /** 本组已超过加载时间 */
    public boolean isTimeout() {
        return timeout;
    }

    /** 超时：还没结果的都记为超时 */
    void markTimeout() {
        timeout = true;
        for (int i = 0; i < loaders.size(); i++) {
            AdLoader loader = loaders.get(i);
            // Only loaders with no result yet are marked as timed out, and each of them is
            // reported as a failure.
            if (!loader.loadSucceed && !loader.loadFailed) {
                loader.isTimeOut = true;
                loader.loadFailStat("timeout");
                params.onLoaderResult(loader, false);
            }
        }
        // Setting both counters to the size makes isSettled return true and startNext return false
        // from now on.
        finishedCount = loaders.size();
        nextIndex = loaders.size();
    }

    void onLoaderLoaded(AdLoader loader) {
        // The timeout check runs when the posted work executes. A success that was posted before
        // markTimeout but runs after it is therefore dropped.
        params.post(() -> {
            if (loader.isTimeOut) {
                return;
            }
            finishedCount++;
            // A single success settles a sequential group. A parallel group waits until every
            // loader has a result.
            succeeded = succeeded || !parallel;
            params.onLoaderResult(loader, true);
            params.onGroupProgress(this);
        });
    }

    void onLoaderFailed(AdLoader loader) {
        params.post(() -> {
            if (loader.isTimeOut) {
                return;
            }
            finishedCount++;
            LogUtil.info(AdLoader.AD_LOG_TAG, loader.getSceneAdId() + " " + loader.getPositionId() + " failed");
            params.onLoaderResult(loader, false);
            params.onGroupProgress(this);
        });
    }

    /**
     * 加载次数的上报入口（次数没有读取方，不保存）
     */
    public static class Statistics {
        public void reportCount(String key, int count) {
        }
    }
}
