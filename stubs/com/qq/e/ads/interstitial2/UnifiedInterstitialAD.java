/*
 * 替身（stand-in）：代替广点通 SDK 的插屏 2.0 广告（半屏 loadAD/show，全屏 loadFullScreenAD/showFullScreenAD）。
 * 只有代码用到的成员。加载按 GDTAdManager.answer 的设定应答；展示时回调打开、曝光，全屏的还有视频播完，随后关闭。
 */
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

public class UnifiedInterstitialAD {
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this(activity, posId, listener, null, null);
    }

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener,
                                 Map<String, String> params, String token) {
        this.posId = posId;
        this.listener = listener;
    }

    public void setVideoOption(VideoOption videoOption) {
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAD() {
        GDTAdSdk.getGDTAdManger().deliver(posId, () -> {
            listener.onADReceive();
            listener.onVideoCached();
        }, () -> listener.onNoAD(new AdError(AdError.NO_FILL, "no fill")));
    }

    public void loadFullScreenAD() {
        loadAD();
    }

    /**
     * Open, exposure and close all fire in one posted task with no user action, whereas the SDK
     * calls onADClosed only once the user closes the ad.
     */
    public void show(Activity activity) {
        GDTAdSdk.getGDTAdManger().post(() -> {
            listener.onADOpened();
            listener.onADExposure();
            listener.onADClosed();
        });
    }

    public void showFullScreenAD(Activity activity) {
        GDTAdSdk.getGDTAdManger().post(() -> {
            listener.onADOpened();
            listener.onADExposure();
            if (mediaListener != null) {
                mediaListener.onVideoStart();
                mediaListener.onVideoComplete();
            }
            listener.onADClosed();
        });
    }

    public int getECPM() {
        return GDTAdSdk.getGDTAdManger().ecpmOf(posId);
    }

    public String getECPMLevel() {
        return null;
    }

    public Map<String, Object> getExtraInfo() {
        Map<String, Object> extra = new HashMap<>();
        extra.put("request_id", posId);
        return extra;
    }

    public void sendWinNotification(int price) {
        GDTAdSdk.getGDTAdManger().notice("win " + posId + " " + price);
    }

    public void sendLossNotification(int price, int reason, String adnId) {
        GDTAdSdk.getGDTAdManger().notice("loss " + posId + " " + price + " " + reason + " " + adnId);
    }

    public void destroy() {
    }
}
