/*
 * 替身（stand-in）：代替穿山甲 SDK 的全屏视频广告。只有代码用到的成员。
 * 展示时在主线程依次回调：开始展示、播放完成、关闭（视频看完后关掉）。
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import java.util.Map;

public class TTFullScreenVideoAd {
    private final AdSlot slot;
    private FullScreenVideoAdInteractionListener listener;

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    TTFullScreenVideoAd(AdSlot slot) {
        this.slot = slot;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return StandInAds.mediaExtra(slot);
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scenes, String customScene) {
        showFullScreenVideoAd(activity);
    }

    /**
     * Plays no video and ignores the activity. It only posts show, complete and close, in that
     * order.
     */
    public void showFullScreenVideoAd(Activity activity) {
        FullScreenVideoAdInteractionListener l = listener;
        if (l == null) {
            return;
        }
        TTAdManager manager = TTAdSdk.getAdManager();
        manager.post(l::onAdShow);
        manager.post(l::onVideoComplete);
        manager.post(l::onAdClose);
    }
}
