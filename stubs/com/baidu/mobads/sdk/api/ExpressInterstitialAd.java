/*
 * 替身（stand-in）：代替百度 SDK 的模板插屏广告。只有代码用到的成员。
 * 加载按 BaiduAds.answer 的设定应答：有填充时依次回调加载成功、素材缓存成功、视频下载成功；
 * 展示时回调曝光，随后关闭。
 */
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;

public class ExpressInterstitialAd {
    private final String placementId;
    private ExpressInterstitialListener listener;
    private boolean ready;

    public ExpressInterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAppSid(String appSid) {
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void setRequestParameters(RequestParameters parameters) {
    }

    public void load() {
        BaiduAds.get().deliver(placementId, () -> {
            ready = true;
            listener.onADLoaded();
            listener.onAdCacheSuccess();
            listener.onVideoDownloadSuccess();
        }, () -> listener.onNoAd(BaiduAds.CODE_NO_FILL, "no fill"),
                () -> listener.onAdFailed(BaiduAds.CODE_ERROR, "request failed"));
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Unlike Baidu's interstitial, nothing is displayed over the activity; only exposure and close
     * are reported.
     */
    public void show(Activity activity) {
        ready = false;
        BaiduAds.get().post(() -> {
            listener.onADExposed();
            listener.onAdClose();
        });
    }

    public String getECPMLevel() {
        return BaiduAds.get().ecpmOf(placementId);
    }

    public void biddingFail(String reason, HashMap<String, Object> params) {
        BaiduAds.get().bid(placementId, false, reason, params);
    }
}
