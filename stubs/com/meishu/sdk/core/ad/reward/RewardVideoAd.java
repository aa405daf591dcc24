/*
 * 替身（stand-in）：代替美数 SDK 的一条激励视频广告。只有代码用到的成员。
 * 展示时回调曝光，随后在主线程播完并回调发放奖励、关闭。
 */
package com.meishu.sdk.core.ad.reward;

import android.os.Handler;
import android.os.Looper;

import com.meishu.sdk.core.loader.AdInfo;
import com.meishu.sdk.core.loader.InteractionListener;

import java.util.HashMap;

public class RewardVideoAd {
    private final RewardVideoAdListener listener;
    private InteractionListener interactionListener;

    public RewardVideoAd(RewardVideoAdListener listener) {
        this.listener = listener;
    }

    /**
     * The listener is stored but never called, so clicks are never reported. The Meishu SDK
     * reports clicks through it.
     */
    public void setInteractionListener(InteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    public AdInfo getData() {
        return new AdInfo("stand-in-ader");
    }

    public void showAd() {
        listener.onAdExposure();
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onReward(new HashMap<>());
            listener.onAdClosed();
        });
    }
}
