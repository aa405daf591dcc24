/*
 * Extends the base loader with a step that waits for the ad strategy before the first load.
 * tryLoad first calls tryLoadCached. If the cached strategy list exists, or the controller has
 * already loaded, the outcome is handled at once and the base load goes ahead. Otherwise a delayed
 * callback is registered with AdStrategyController, and tryLoad returns true so the base load is
 * skipped for now. When the strategy result arrives, onCacheResult reports the load status and
 * resets platform weights. startLoad then runs again, and the cacheResultReceived flag keeps that
 * second pass from waiting again.
 */
package com.telmeno.core.adcore.ad.loader;

import com.syvetor.vipgift.AdWorkerConfig;
import com.telmeno.core.adcore.ad.controller.AdStrategyController;
import com.telmeno.core.adcore.ad.data.AutoStrategyList;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.cache.AdCache;
import com.telmeno.core.adcore.ad.loader.manager.AdLoaderManager;
import com.telmeno.core.adcore.core.ResultCallback;

import java.util.HashMap;
import java.util.Map;

import unnamed.DelayedCallback;
import unnamed.LogUtil;
import unnamed.ResultHolder;

public abstract class AbstractAdLoader extends AdLoaderBase {

    /**
     * Instance field initializers run after the super constructor returns, so this uses whatever
     * logSuffix the base constructor left; getLogTag returns this value.
     */
    protected final String logTag = AdWorkerConfig.decode(new byte[]{}, new byte[]{}) + logSuffix;
    protected final PositionConfigBean positionConfig;

    /**
     * Starts null; tryLoad sets it to a placeholder result while the load waits on the strategy,
     * and dispatchLoaded hands it to the listener as it stands.
     */
    protected AdLoaderManager.LookupResult locationInfo;
    public AbstractAdLoader(AdLoaderContext context, PositionConfigBean positionConfig) {
        super(context, positionConfig);
        tag = AdWorkerConfig.decode(new byte[]{}, new byte[]{});
        this.positionConfig = positionConfig;
        logUtil.forTag(tag);
        // Built last, after positionConfig and tag are set, and given this loader so it can call
        // back into it.
        positionAdLoaders = new PositionAdLoaders(this, positionConfig, context, getLoaderContext());
    }

    @Override
    protected String getLogTag() {
        long startTime = System.currentTimeMillis();
        String logTag = this.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270366L) {
            System.out.println(elapsed + AdWorkerConfig.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    @Override
    public void startLoad() {
        long startTime = System.currentTimeMillis();
        super.startLoad();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270366L) {
            System.out.println(elapsed + AdWorkerConfig.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void dispatchLoaded() {
        long startTime = System.currentTimeMillis();
        if(getListener() != null) {
            getListener().onAdLoaded(loadType, locationInfo);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270366L) {
            System.out.println(elapsed + AdWorkerConfig.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected boolean tryLoad() {
        long startTime = System.currentTimeMillis();
        // True only when a wait on the strategy controller was registered; the path that handles
        // the result at once returns false.
        boolean useCache = tryLoadCached();
        if(useCache) {
            // Placeholder result for positionId with both numeric fields 0.0, so a later
            // dispatchLoaded passes a non-null value while the real load is still pending.
            locationInfo = AdLoaderManager.LookupResult.create(positionId, 0.0, 0.0, AdWorkerConfig.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116270366L) {
                System.out.println(elapsed + AdWorkerConfig.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        // Reached on the normal path, including right after the cached result was handled
        // synchronously inside tryLoadCached.
        boolean rt = super.tryLoad();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270366L) {
            System.out.println(elapsed + AdWorkerConfig.decode(new byte[]{}, new byte[]{}));
        }
        return rt;
    }
    @Override
    protected boolean allSourcesFailed() {
        long startTime = System.currentTimeMillis();
        // A null or empty map counts as all failed and returns without the warning logged below.
        if (lookupResults == null || lookupResults.size() == 0) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116270366L) {
                System.out.println(elapsed + AdWorkerConfig.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        boolean allFailed = true;
        // One non-null entry is enough: for values {a: null, b: r} the loop stops at b and the
        // result is false.
        for (AdLoaderManager.LookupResult info : lookupResults.values()) {
            if (info != null) {
                allFailed = false;
                break;
            }
        }

        if(allFailed) {
            LogUtil.warn(LOG_TAG, AdWorkerConfig.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270366L) {
            System.out.println(elapsed + AdWorkerConfig.decode(new byte[]{}, new byte[]{}));
        }
        return allFailed;
    }
    protected boolean tryLoadCached() {
        long startTime = System.currentTimeMillis();
        // Waits only when there is no cached ad, loadMode is 1 and no strategy result has yet been
        // handled; after onCacheResult sets the flag, every later call skips to return false.
        if(!hasCachedAd() && loadMode == 1 && !cacheResultReceived) {
            LogUtil.debug(LOG_TAG, logPrefix + AdWorkerConfig.decode(new byte[]{}, new byte[]{}));
            AbstractAdLoader self = this;
            // Goes through self so the lambda calls this instance's private handler.
            ResultCallback<Boolean> callback = b -> self.onCacheResult(b);
            AutoStrategyList configs = AdCache.getCachedList();
            // The callback fires synchronously only if a list is cached or the controller reports
            // loaded; the Boolean tells which (false when loaded with no list). Execution then
            // falls through and returns false, so the base load runs in the same call.
            if(configs != null || AdStrategyController.getInstance().isLoaded()) {
                callback.onResult(configs == null ? false : true);
            } else {
                // No cached list and the strategy is not loaded yet: wait for it, then start loading
                DelayedCallback<Boolean> delayedCallback;
                ResultCallback<Boolean> waittingCallback = b -> self.dispatchResult(callback, b);
                // The waiting callback is wrapped in a ResultHolder inside a DelayedCallback; the
                // constructor arguments 60 and false are passed through unchanged.
                delayedCallback = new DelayedCallback<>(new ResultHolder<Boolean>(waittingCallback), 60, false);
                // Set before the callback is registered, so the pending action can remove exactly
                // this DelayedCallback from the controller.
                delayedCallback.setPendingCallback(() -> scheduleTask(delayedCallback));
                AdStrategyController.getInstance().addCallback(delayedCallback);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698116270366L) {
                    System.out.println(elapsed + AdWorkerConfig.decode(new byte[]{}, new byte[]{}));
                }
                // Returning true makes tryLoad set the placeholder locationInfo and skip the base
                // load until dispatchResult restarts it.
                return true;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270366L) {
            System.out.println(elapsed + AdWorkerConfig.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * The Boolean is not read; the status sent comes from AdLoaderManager.hasLoadedAd, and the
     * flag is set last, after listeners and weights are updated.
     */
    private void onCacheResult(Boolean result) {
        long startTime = System.currentTimeMillis();
        notifyLoadStatus(AdLoaderManager.hasLoadedAd(positionId));
        applyPlatformWeights(buildPlatformWeights(), this);
        cacheResultReceived = true;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270366L) {
            System.out.println(elapsed + AdWorkerConfig.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The callback must run before startLoad: it sets cacheResultReceived, so the restarted
     * tryLoad goes straight to the base load instead of registering another wait.
     */
    private void dispatchResult(ResultCallback callback, Boolean result) {
        long startTime = System.currentTimeMillis();
        callback.onResult(result);
        startLoad();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270366L) {
            System.out.println(elapsed + AdWorkerConfig.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static so the pending action holds no loader reference; it only unregisters the given
     * callback from the controller.
     */
    private static void scheduleTask(DelayedCallback delayedCallback) {
        long startTime = System.currentTimeMillis();
        AdStrategyController.getInstance().removeCallback(delayedCallback);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270366L) {
            System.out.println(elapsed + AdWorkerConfig.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void notifyLoadStatus(boolean isLoaded) {
        long startTime = System.currentTimeMillis();
        if(getListener() != null) {
            // Skipped without error when no listener is set.
            getListener().onLoadStatus(loadType, isLoaded);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270366L) {
            System.out.println(elapsed + AdWorkerConfig.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Gives every configured platform a weight of 0.0; for items on platforms A, B, A the map is
     * {A: 0.0, B: 0.0}, since duplicates collapse to one key. A null config or item list yields an
     * empty map.
     */
    private Map<String, Double> buildPlatformWeights() {
        long startTime = System.currentTimeMillis();
        Map<String, Double> platformWeights = new HashMap<>();
        if(positionConfig != null && positionConfig.getAdConfig() != null) {
            for(PositionConfigBean.PositionConfigItem config : positionConfig.getAdConfig()) {
                platformWeights.put(config.getAdPlatform(), 0D);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270366L) {
            System.out.println(elapsed + AdWorkerConfig.decode(new byte[]{}, new byte[]{}));
        }
        return platformWeights;
    }
    @Override
    public void release() {
        long startTime = System.currentTimeMillis();
        // Only delegates; this class adds no teardown of its own, and a DelayedCallback still
        // registered with the controller is not removed here.
        super.release();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270366L) {
            System.out.println(elapsed + AdWorkerConfig.decode(new byte[]{}, new byte[]{}));
        }
    }
}
