/*
 * 替身（stand-in）：代替百度 SDK 的全屏视频广告。只有代码用到的成员。
 * 加载按 BaiduAds.answer 的设定应答：有填充时回调加载成功、视频下载成功；无填充或失败时回调失败。
 * 展示时回调开始播放；BaiduAds.watchToEnd 时回调播放完成和关闭。
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.HashMap;

public class FullScreenVideoAd {
    private final String placementId;
    private final FullScreenVideoAdListener listener;

    public interface FullScreenVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdFailed(String msg);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();

        void onAdLoaded();

        void onAdSkip(float playScale);
    }

    /**
     * The context and useSurfaceView arguments are ignored in this stub; only the placement id and
     * the listener are kept.
     */
    public FullScreenVideoAd(Context context, String placementId, FullScreenVideoAdListener listener, boolean useSurfaceView) {
        this.placementId = placementId;
        this.listener = listener;
    }

    /**
     * The app sid is dropped here, unlike the SDK, which uses it to identify the app in requests.
     */
    public void setAppSid(String appSid) {
    }

    public void setRequestParameters(RequestParameters parameters) {
    }

    public void load() {
        BaiduAds.get().deliver(placementId, () -> {
            listener.onAdLoaded();
            listener.onVideoDownloadSuccess();
        }, () -> listener.onAdFailed("no fill"), () -> listener.onAdFailed("request failed"));
    }

    public void show() {
        BaiduAds.get().post(listener::onAdShow);
        BaiduAds.get().playing(() -> {
            listener.playCompletion();
            // Here a finished play always closes with playScale 1, so a partial play is never
            // reported.
            listener.onAdClose(1f);
        });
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
}
