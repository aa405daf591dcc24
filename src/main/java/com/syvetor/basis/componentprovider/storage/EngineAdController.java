/*
 * Drives one ad slot through the engine's AdProxy. The constructor builds the proxy once from the
 * params' context (or the application), key, container and cache flag. A private Forwarder
 * receives engine events, tracks whether an ad is ready, and passes each event to whichever
 * listener the params hold at that moment. A show requested while paused is kept as a single
 * pending activity and shown on resume if that activity is not finishing. release recycles the
 * proxy and destroy releases it; both drop the pending show.
 */
package com.syvetor.basis.componentprovider.storage;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.basis.componentprovider.config.bean.AdInfo;
import com.syvetor.basis.componentprovider.config.bean.AdParams;
import com.syvetor.basis.utils.AppHelper;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import unnamed.AdProxy;
import unnamed.AdTimingListener;

/**
 * 广告服务给出的 AdController：按广告位 key 经广告引擎（AdProxy/AdWorker）加载和展示，
 * 引擎的回调转给参数里当前的 AdListener。暂停期间要求的展示等恢复后再展示。
 */
public class EngineAdController implements AdController {
    private final AdParams params;
    private final AdProxy proxy;
    /**
     * True from onAdLoaded until onAdClosed or the next load; volatile so a value written by an
     * engine callback is visible to isReady on any thread.
     */
    private volatile boolean ready;
    private boolean paused;
    /**
     * Only the latest show request while paused survives: two show calls keep just the second
     * activity.
     */
    private Activity pendingShow;

    public EngineAdController(AdParams params) {
        this.params = params;
        // Falls back to the application when the params carry no context.
        Context context = params.getContext() != null ? params.getContext() : AppHelper.getApplication();
        AdWorkerParams workerParams = new AdWorkerParams();
        workerParams.setBannerContainer(params.getContainer());
        workerParams.setUseCache(params.isCacheable());
        // The key, container and cache flag are read only here, so later changes to them do not
        // reach this proxy.
        proxy = new AdProxy(context, new SceneAdRequest(params.getKey()), workerParams, new Forwarder());
    }

    private AdListener listener() {
        // Read fresh on every event and may be null, which is why each Forwarder method checks it.
        return params.getListener();
    }

    @Override
    public void setListener(AdListener listener) {
        params.setListener(listener);
    }

    @Override
    public AdParams getParams() {
        return params;
    }

    @Override
    public void load() {
        // Cleared before reloading so isReady does not report the previous ad while the new load
        // is in flight.
        ready = false;
        proxy.loadAd();
    }

    @Override
    public void start() {
        // Does nothing when there is no top activity.
        Activity activity = ActivityUtils.getTopActivity();
        if (activity != null) {
            show(activity);
        }
    }

    @Override
    public void show(Activity activity) {
        // While paused, the activity is remembered instead of shown, replacing any earlier pending
        // one.
        if (paused) {
            pendingShow = activity;
            return;
        }
        proxy.showAd(activity);
    }

    @Override
    public void pause() {
        paused = true;
    }

    @Override
    public void resume() {
        paused = false;
        Activity activity = pendingShow;
        pendingShow = null;
        // The pending slot is cleared either way, and an activity that is finishing by now is
        // skipped.
        if (activity != null && !activity.isFinishing()) {
            proxy.showAd(activity);
        }
    }

    /** 没展示的广告放回缓存，其余释放 */
    @Override
    public void release() {
        // Clearing the pending show first means a later resume does not show the recycled ad.
        pendingShow = null;
        proxy.recycle();
    }

    @Override
    public void destroy() {
        pendingShow = null;
        proxy.release();
    }

    @Override
    public AdInfo getAdInfo() {
        // Builds a new AdInfo on every call around whatever data the proxy currently holds.
        return new AdInfo(proxy.getAdData());
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    private class Forwarder extends AdTimingListener {
        @Override
        public void onAdLoaded() {
            // ready is set before the listener runs, so the listener already sees isReady() as
            // true.
            ready = true;
            AdListener l = listener();
            if (l != null) l.onAdLoaded();
        }

        @Override
        public void onAdFailed(String message) {
            AdListener l = listener();
            if (l != null) l.onAdFailed(message);
        }

        @Override
        public void onAdClicked() {
            AdListener l = listener();
            if (l != null) l.onAdClicked();
        }

        @Override
        public void onAdShowed() {
            AdListener l = listener();
            if (l != null) l.onAdShowed();
        }

        @Override
        public void onAdShowFailed(ErrorInfo errorInfo) {
            AdListener l = listener();
            // The engine's ErrorInfo is dropped; the listener learns only that showing failed.
            if (l != null) l.onAdShowFailed();
        }

        @Override
        public void onAdClosed() {
            // A closed ad is no longer ready; load must be called again before the next show.
            ready = false;
            AdListener l = listener();
            if (l != null) l.onAdClosed();
        }

        @Override
        public void onSkippedVideo() {
            AdListener l = listener();
            if (l != null) l.onVideoSkipped();
        }

        @Override
        public void onVideoFinish() {
            AdListener l = listener();
            if (l != null) l.onVideoFinished();
        }

        @Override
        public void onStimulateSuccess() {
            AdListener l = listener();
            // The engine's stimulate success maps to onRewardVerified, while onRewardFinish below
            // maps to onRewardFinished.
            if (l != null) l.onRewardVerified();
        }

        @Override
        public void onRewardFinish() {
            AdListener l = listener();
            if (l != null) l.onRewardFinished();
        }
    }
}
