/*
 * 替身（stand-in）：代替广点通 SDK 的开屏广告。只有代码用到的成员。
 * 只拉取（fetchAdOnly）时按 GDTAdManager.answer 的设定应答；showAd 后回调展示、曝光、倒计时结束与关闭。
 */
package com.qq.e.ads.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

public class SplashAD {
    private final String posId;
    private final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this(context, posId, listener, fetchDelay, null);
    }

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay, String token) {
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAdOnly() {
        GDTAdSdk.getGDTAdManger().deliver(posId,
                () -> listener.onADLoaded(System.currentTimeMillis() + 30 * 60 * 1000L),
                () -> listener.onNoAD(new AdError(AdError.NO_FILL, "no fill")));
    }

    /**
     * One tick at 0 and then dismissal come in one posted task, whereas the SDK ticks down the
     * countdown while the ad shows and dismisses at its end or on skip.
     */
    public void showAd(ViewGroup container) {
        GDTAdSdk.getGDTAdManger().post(() -> {
            listener.onADPresent();
            listener.onADExposure();
            listener.onADTick(0);
            listener.onADDismissed();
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
}
