/*
 * 替身（stand-in）：代替穿山甲 SDK 的自渲染广告数据。只有代码用到的成员。
 * 图片广告（落地页类型）；注册视图后在主线程回调展示（一条广告只曝光一次），注册的视图被点击时回调点击。
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class TTNativeAd {
    private final Context context;
    private final AdSlot slot;
    private View adView;
    private boolean exposed;

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }

    TTNativeAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return StandInAds.mediaExtra(slot);
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           AdInteractionListener listener) {
        for (View v : clickViews) {
            v.setOnClickListener(c -> listener.onAdClicked(c, this));
        }
        for (View v : creativeViews) {
            if (!clickViews.contains(v)) {
                v.setOnClickListener(c -> listener.onAdCreativeClick(c, this));
            }
        }
        if (!exposed) {
            exposed = true;
            TTAdSdk.getAdManager().post(() -> listener.onAdShow(this));
        }
    }

    /**
     * Returns the code id as the title, where the SDK gives the creative's own title.
     */
    public String getTitle() {
        return slot.getCodeId();
    }

    public String getDescription() {
        return "";
    }

    public TTImage getIcon() {
        return new TTImage("");
    }

    public List<TTImage> getImageList() {
        return Collections.singletonList(new TTImage(""));
    }

    public String getButtonText() {
        return "";
    }

    /** 3 为落地页，4 为下载 */
    public int getInteractionType() {
        // Always 3 here, where the SDK reports the ad's own type.
        return 3;
    }

    public String getSource() {
        return "";
    }

    /** 广告创意视图 */
    public View getAdView() {
        if (adView == null) {
            adView = new FrameLayout(context);
        }
        return adView;
    }

    /**
     * Releases nothing here.
     */
    public void destroy() {
    }
}
