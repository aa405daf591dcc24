/*
 * Drives one position load after AdLoaderBase has built its groups. start arms the timeout and
 * starts each group, and the groups report back through onGroupProgress. Once all groups are
 * settled, or the timer fires, the registered steps run one at a time through runNextStep. When
 * the steps run out, setFinished picks the highest-priced successful loader, tells bidding loaders
 * whether they won or lost, and hands the result to the owner. The finished flag makes finishing
 * happen once, and cancel sets it so later step or timeout work is skipped.
 */
package com.telmeno.core.adcore.ad.loader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.managers.BidRecordManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdSourceResolver;
import unnamed.AdStatisticsReporter;
import unnamed.LogUtil;

/**
 * 一次广告位加载的进行状态：瀑布流组、竞价组、加载后的各阶段（AdLoadStep），以及最终挑出胜者。
 * 所有状态变化在主线程上进行。
 */
class AdLoaderParams {
    final AdLoaderBase owner;
    final Context context;
    final String tag;
    final String logPrefix;
    final AdWorker adWorker;
    final String positionId;
    final String requestScene;
    final String sessionId;
    /**
     * Bound to the main looper, so the timeout, posted steps and step runnables all run on the
     * main thread.
     */
    final Handler handler = new Handler(Looper.getMainLooper());

    /** 所有加载器链的头（竞价组在前，瀑布流组在后） */
    AdLoader firstLoader;
    /** 服务端竞价加载器，广告位是竞价策略时才有 */
    BiddingLoader biddingLoader;

    volatile boolean configRequested;
    volatile boolean configHandled;
    volatile boolean loadStarted;
    /**
     * Set in setFinished: true when a best loader was found.
     */
    volatile boolean hasAvailableLoader;
    /** 广告源加载已结束，正在执行加载后的阶段 */
    volatile boolean stepMode;
    volatile boolean timeoutHandled;

    private final List<LoaderGroup> groups = new ArrayList<>();
    /** 各广告源同时加载的个数（全局配置的并发数），超出的排队 */
    private final AdSourceResolver resolver = new AdSourceResolver();
    /**
     * Loaders whose source had no free slot. onLoaderResult drops those that now have one, and
     * timeout or cancel clears the list.
     */
    private final List<AdLoader> waiting = new ArrayList<>();
    private LoaderGroup waterfall;
    private final List<AdLoadStep> steps = new ArrayList<>();
    /**
     * Index of the running step. It is -1 before the first step, and runNextStep increments it
     * before reading, so the first step is index 0.
     */
    private int stepIndex = -1;
    /**
     * Once this is true, no step, timeout or finish work runs again.
     */
    private boolean finished;
    private final Runnable timeoutRunnable = this::onTimeout;

    AdLoaderParams(AdLoaderBase owner, AdLoaderContext loaderContext, String tag, String logPrefix) {
        this.owner = owner;
        this.context = loaderContext.context;
        this.adWorker = loaderContext.worker;
        this.positionId = loaderContext.sceneAdId;
        this.sessionId = loaderContext.sessionId;
        // The entrance of the worker's position, or null when the worker or its position is
        // absent.
        this.requestScene = adWorker != null && adWorker.getAdPosition() != null ? adWorker.getAdPosition().getEntrance() : null;
        this.tag = tag;
        this.logPrefix = logPrefix;
    }

    void addGroup(LoaderGroup group) {
        groups.add(group);
    }

    void setWaterfall(LoaderGroup group) {
        waterfall = group;
        addGroup(group);
    }

    void addStep(AdLoadStep step) {
        steps.add(step);
    }

    boolean hasRequestedConfig() {
        return configRequested;
    }

    void post(Runnable r) {
        // On the main thread the runnable runs inline, so order with the caller is kept. From
        // other threads it is queued.
        if (Looper.myLooper() == handler.getLooper()) {
            r.run();
        } else {
            handler.post(r);
        }
    }

    /** 发起各组加载并开始计时 */
    void start(long timeoutMillis) {
        loadStarted = true;
        // The timer is armed before the groups start, so a group that settles at once still leaves
        // it pending until setFinished removes it.
        handler.postDelayed(timeoutRunnable, timeoutMillis);
        for (LoaderGroup group : new ArrayList<>(groups)) {
            group.start();
        }
        // If every group is already settled at this point, the steps begin now.
        checkSettled();
    }

    /** 发起加载器：它的广告源并发已满时排队，等别的加载器有了结果再发起 */
    void startLoader(AdLoader loader) {
        // The loader is queued only when the resolver reports no free slot for its source.
        if (!resolver.resolve(loader).isLoaderAvailable(loader)) {
            waiting.add(loader);
        }
    }

    /** 加载器有了结果（或超时）：上报这次请求，让出并发名额并发起排队的加载器 */
    void onLoaderResult(AdLoader loader, boolean success) {
        loader.getStatisticsAdBean().setFinishRequestTime(SystemClock.uptimeMillis());
        // Reported as 1 for success and 0 otherwise. The resolver then frees the slot for this
        // source.
        AdStatisticsReporter.reportRequest(loader.getStatisticsAdBean(), success ? 1 : 0);
        resolver.resolve(loader).notifyLoaderResult(loader, success);
        // Iterates over a copy because entries are removed during the loop.
        for (AdLoader next : new ArrayList<>(waiting)) {
            if (resolver.resolve(next).isLoaderAvailable(next)) {
                waiting.remove(next);
            }
        }
    }

    /** 瀑布流加载下一个；没有了就检查是否可以进入下一阶段 */
    void runNextLoader() {
        // Goes to the settled check once steps have started, when there is no waterfall, or when
        // the waterfall has nothing left to start.
        if (stepMode || waterfall == null || !waterfall.startNext()) {
            checkSettled();
        }
    }

    /** 执行下一个阶段；阶段都执行完则结束 */
    void runNextStep() {
        post(() -> {
            // A cancelled or finished load ignores step requests that are already queued.
            if (finished) {
                return;
            }
            stepMode = true;
            // Example with one step: the first call moves the index to 0 and posts the step if it
            // is allowed; the next call moves it to 1, past the end, and finishes.
            stepIndex++;
            if (stepIndex < steps.size()) {
                AdLoadStep step = steps.get(stepIndex);
                // When the step is not allowed, nothing is posted here and the index has already
                // moved on.
                if (step.isRequestAllowed()) {
                    handler.post(step.getLoadRunnable());
                }
            } else {
                setFinished(true);
            }
        });
    }

    void onGroupProgress(LoaderGroup group) {
        // A waterfall that is still unsettled gets its next loader started instead of a settle
        // check.
        if (group == waterfall && !group.isSettled()) {
            runNextLoader();
            return;
        }
        if (stepMode) {
            // 阶段中发起的竞价组有了结果
            if (group.isParallel() && group == (biddingLoader != null ? biddingLoader.getGroup() : null) && group.isSettled()) {
                runNextStep();
            }
            return;
        }
        checkSettled();
    }

    private void checkSettled() {
        // Steps start only from the loading phase, and only when every group is settled.
        if (stepMode || finished) {
            return;
        }
        for (LoaderGroup group : groups) {
            if (!group.isSettled()) {
                return;
            }
        }
        runNextStep();
    }

    private void onTimeout() {
        if (finished) {
            return;
        }
        LogUtil.info(tag, logPrefix + " timeout");
        // Queued loaders are dropped and every group is told it timed out.
        waiting.clear();
        for (LoaderGroup group : groups) {
            group.markTimeout();
        }
        // Before the steps, the timeout starts them. During a step, that step handles the timeout
        // itself.
        if (!stepMode) {
            runNextStep();
        } else if (stepIndex >= 0 && stepIndex < steps.size()) {
            steps.get(stepIndex).onLoadTimeout();
        }
    }

    /** 在所有成功的加载器里选价格最高的；同价取优先级靠前的 */
    AdLoader findBestLoader() {
        AdLoader best = null;
        for (LoaderGroup group : groups) {
            for (AdLoader loader : group.getSucceeded()) {
                // Ties on price go to the lower priority number. With equal price and priority,
                // the first one found, from the earlier group, stays. Example: 8.0 at priority 2
                // beats 8.0 at priority 5, but loses to 9.0 at any priority.
                if (best == null || loader.getEcpmByProperty() > best.getEcpmByProperty()
                        || (loader.getEcpmByProperty() == best.getEcpmByProperty() && loader.getPriorityS() < best.getPriorityS())) {
                    best = loader;
                }
            }
        }
        return best;
    }

    /** 结束加载，把胜者交给 owner；没有胜者即失败 */
    void setFinished(boolean done) {
        // Only a true argument on an unfinished load does anything, so repeated calls have no
        // effect.
        if (!done || finished) {
            return;
        }
        finished = true;
        // The finished flag set above already stops a pending onTimeout. Removing the timer also
        // keeps it off the queue.
        handler.removeCallbacks(timeoutRunnable);
        AdLoader best = findBestLoader();
        hasAvailableLoader = best != null;
        notifyBidding(best);
        owner.onLoadFinished(best);
    }

    /** 通知竞价源胜负 */
    private void notifyBidding(AdLoader winner) {
        if (winner == null) {
            return;
        }
        AdLoader second = null;
        for (LoaderGroup group : groups) {
            for (AdLoader loader : group.getSucceeded()) {
                // The runner-up is the highest-priced other success, and ties keep the first one
                // found. It is null when the winner is the only success.
                if (loader != winner && (second == null || loader.getEcpmByProperty() > second.getEcpmByProperty())) {
                    second = loader;
                }
            }
        }
        // Recorded for every winner, but only bidding-mode loaders get the win or loss callbacks.
        BidRecordManager.getInstance().record(winner, second);
        for (LoaderGroup group : groups) {
            for (AdLoader loader : group.getSucceeded()) {
                if (loader == winner) {
                    if (loader.isBiddingMode()) {
                        loader.biddingECPMWin(second);
                    }
                } else if (loader.isBiddingMode()) {
                    loader.biddingECPMLoss(winner);
                }
            }
        }
    }

    void cancel() {
        // Nothing reaches the owner after this: no onLoadFinished call follows a cancel.
        finished = true;
        waiting.clear();
        handler.removeCallbacks(timeoutRunnable);
    }
}
