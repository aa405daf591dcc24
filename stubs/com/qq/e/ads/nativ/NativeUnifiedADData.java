/*
 * 替身（stand-in）：代替广点通 SDK 的自渲染广告数据。只有代码用到的成员。
 * 绑定到容器后在主线程稍后回调曝光（每条广告只曝光一次）；点击绑定的视图回调点击。
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.managers.GDTAdSdk;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NativeUnifiedADData {
    private final String posId;
    private NativeADEventListener eventListener;
    private boolean destroyed;
    private boolean exposed;

    NativeUnifiedADData(String posId) {
        this.posId = posId;
    }

    public String getTitle() {
        return "title " + posId;
    }

    public String getDesc() {
        return "desc " + posId;
    }

    public String getIconUrl() {
        return GDTAdSdk.getGDTAdManger().materialOf(posId).iconUrl;
    }

    public String getImgUrl() {
        return GDTAdSdk.getGDTAdManger().materialOf(posId).imgUrl;
    }

    public List<String> getImgList() {
        return Collections.emptyList();
    }

    public boolean isAppAd() {
        return false;
    }

    /** 1 为图文，2 为视频（按 GDTAdManager.material 的设定） */
    public int getAdPatternType() {
        return GDTAdSdk.getGDTAdManger().materialOf(posId).video ? 2 : 1;
    }

    public NativeUnifiedADAppMiitInfo getAppMiitInfo() {
        return null;
    }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams,
                             List<View> clickableViews) {
        for (View v : clickableViews) {
            v.setOnClickListener(view -> {
                if (eventListener != null) eventListener.onADClicked();
            });
        }
        // Exposure does not wait for the container to be visible on screen, as the SDK's does.
        GDTAdSdk.getGDTAdManger().post(() -> {
            if (eventListener != null && !destroyed && !exposed) {
                exposed = true;
                eventListener.onADExposed();
            }
        });
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.eventListener = listener;
    }

    /**
     * Only onVideoInit fires and nothing plays in mediaView, whereas the SDK plays the video there
     * and reports the later video events.
     */
    public void bindMediaView(MediaView mediaView, VideoOption option, NativeADMediaListener listener) {
        listener.onVideoInit();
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

    public void resume() {
    }

    public void destroy() {
        destroyed = true;
    }
}
