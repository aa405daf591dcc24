/*
 * 替身（stand-in）：代替百度 SDK 的开屏广告。只有代码用到的成员。
 * 加载按 BaiduAds.answer 的设定应答：有填充时回调加载成功、素材缓存成功；无填充或失败时回调失败。
 * 展示时把广告视图放进容器并回调展现。
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashMap;

public class SplashAd {
    private final Context context;
    private final String placementId;
    private final SplashInteractionListener listener;

    /**
     * This stub ignores the request parameters and keeps only the context, placement id and
     * listener.
     */
    public SplashAd(Context context, String placementId, RequestParameters parameters, SplashInteractionListener listener) {
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setAppSid(String appSid) {
    }

    public void load() {
        BaiduAds.get().deliver(placementId, () -> {
            listener.onADLoaded();
            listener.onAdCacheSuccess();
        }, () -> listener.onAdFailed("no fill"), () -> listener.onAdFailed("request failed"));
    }

    public void show(ViewGroup container) {
        container.addView(new FrameLayout(context));
        BaiduAds.get().post(listener::onAdPresent);
    }

    public String getECPMLevel() {
        return BaiduAds.get().ecpmOf(placementId);
    }

    public void biddingSuccess(String ecpmLevel) {
        BaiduAds.get().bid(placementId, true, ecpmLevel, null);
    }

    public void biddingFail(String reason, HashMap<String, Object> params) {
        BaiduAds.get().bid(placementId, false, reason, params);
    }

    /**
     * destroy does nothing in this stub, so the ad view added by show stays in its container.
     */
    public void destroy() {
    }
}
