/*
 * 替身（stand-in）：代替美数 SDK 激励视频的加载与播放回调。onAdLoaded / onAdReady 收到的是 RewardVideoAd。
 */
package com.meishu.sdk.core.ad.reward;

import com.meishu.sdk.core.loader.AdPlatformError;

import java.util.Map;

public interface RewardVideoAdListener {
    void onReward(Map<String, Object> verify);

    void onAdClosed();

    void onAdError();

    void onAdLoaded(Object ad);

    void onAdReady(Object ad);

    void onAdPlatformError(AdPlatformError error);

    void onVideoCached();

    void onAdRenderFail(String errorMsg, int errorCode);

    void onAdExposure();
}
