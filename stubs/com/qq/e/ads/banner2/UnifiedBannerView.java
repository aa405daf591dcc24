/*
 * 替身（stand-in）：代替广点通 SDK 的横幅广告视图。只有代码用到的成员。
 * 加载按 GDTAdManager.answer 的设定应答；放进窗口后在主线程稍后回调曝光，点击回调点击。
 */
package com.qq.e.ads.banner2;

import android.app.Activity;

import android.widget.FrameLayout;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

public class UnifiedBannerView extends FrameLayout {
    private final String posId;
    private final UnifiedBannerADListener listener;
    private boolean received;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        this(activity, posId, listener, null, null);
    }

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener,
                             Map<String, String> params, String token) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
        setOnClickListener(v -> listener.onADClicked());
    }

    /** 自动刷新间隔（秒），0 为不刷新 */
    public void setRefresh(int seconds) {
    }

    /**
     * Each call loads once. setRefresh is ignored here, while the GDT banner reloads itself at the
     * set interval unless that interval is 0.
     */
    public void loadAD() {
        GDTAdSdk.getGDTAdManger().deliver(posId, () -> {
            received = true;
            listener.onADReceive();
        }, () -> listener.onNoAD(new AdError(AdError.NO_FILL, "no fill")));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (received) {
            GDTAdSdk.getGDTAdManger().post(listener::onADExposure);
        }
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
        received = false;
    }
}
