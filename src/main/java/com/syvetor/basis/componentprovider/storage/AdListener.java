/*
 * Empty-bodied callbacks for each ad stage, so subclasses override only what they need;
 * EngineAdController forwards the engine's events to this type.
 */
package com.syvetor.basis.componentprovider.storage;

import com.syvetor.basis.componentprovider.config.bean.ResultInfo;

/**
 * 广告各阶段的回调，按需覆盖。
 */
public abstract class AdListener {

    public void onResult(ResultInfo info) {
    }

    public void onAdLoaded() {
    }

    public void onAdFailed(String msg) {
    }

    public void onAdClicked() {
    }

    public void onAdShowed() {
    }

    public void onAdShowFailed() {
    }

    public void onAdClosed() {
    }

    public void onVideoFinished() {
    }

    public void onRewardFinished() {
    }

    public void onVideoSkipped() {
    }

    public void onRewardVerified() {
    }

    public void onAdExposed() {
    }
}
