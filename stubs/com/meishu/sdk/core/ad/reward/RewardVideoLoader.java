/*
 * 替身（stand-in）：代替美数 SDK 的激励视频加载。只有代码用到的成员。
 * 加载按 MeishuAds.answer 的设定应答：有填充时先后回调 onAdLoaded、onVideoCached、onAdReady；
 * 无填充时回调平台错误后回调 onAdError。价格按 MeishuAds.ecpm 的设定回传。
 */
package com.meishu.sdk.core.ad.reward;

import android.app.Activity;

import com.meishu.sdk.core.loader.MeishuAds;

public class RewardVideoLoader {
    private final String posId;
    private RewardVideoAdListener listener;

    public RewardVideoLoader(Activity activity, String posId, RewardVideoAdListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd() {
        MeishuAds.deliver(posId, () -> {
            if (listener == null) return;
            RewardVideoAd ad = new RewardVideoAd(listener);
            listener.onAdLoaded(ad);
            listener.onVideoCached();
            listener.onAdReady(ad);
        }, () -> {
            if (listener == null) return;
            listener.onAdPlatformError(MeishuAds.NO_FILL);
            listener.onAdError();
        });
    }

    public String eCPM() {
        return MeishuAds.ecpmOf(posId);
    }

    public void destroy() {
        listener = null;
    }
}
