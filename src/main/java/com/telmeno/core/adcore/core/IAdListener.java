/*
 * Lifecycle callbacks for one ad: the load result, then display, click and close, plus the video
 * skip, finish and reward steps.
 */
package com.telmeno.core.adcore.core;

/**
 * 广告加载、展示、点击、关闭与激励的回调
 */
public interface IAdListener {
    void onAdLoaded();

    void onAdFailed(String msg);

    void onAdClicked();

    void onAdShowed();

    void onAdShowFailed();

    void onAdClosed();

    void onSkippedVideo();

    void onVideoFinish();

    void onStimulateSuccess();

    void onRewardFinish();
}
