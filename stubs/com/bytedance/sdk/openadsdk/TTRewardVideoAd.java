/*
 * 替身（stand-in）：代替穿山甲 SDK 的激励视频广告。只有代码用到的成员。
 * 展示时在主线程依次回调：开始展示、播放完成、奖励校验通过、奖励发放、关闭（视频看完后关掉）。
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

import java.util.Map;

public class TTRewardVideoAd {
    private final AdSlot slot;
    private final long expirationTimestamp = System.currentTimeMillis() + 60 * 60 * 1000L;
    private RewardAdInteractionListener listener;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);
    }

    TTRewardVideoAd(AdSlot slot) {
        this.slot = slot;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return StandInAds.mediaExtra(slot);
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public long getExpirationTimestamp() {
        return expirationTimestamp;
    }

    /**
     * Plays no video: the five callbacks are posted back to back, so the reward arrives with no
     * viewing or user action, unlike the real SDK.
     */
    public void showRewardVideoAd(Activity activity) {
        RewardAdInteractionListener l = listener;
        if (l == null) {
            return;
        }
        TTAdManager manager = TTAdSdk.getAdManager();
        manager.post(l::onAdShow);
        manager.post(l::onVideoComplete);
        manager.post(() -> l.onRewardVerify(true, 1, "", 0, ""));
        manager.post(() -> l.onRewardArrived(true, 0, new Bundle()));
        manager.post(l::onAdClose);
    }
}
