/*
 * 替身（stand-in）：代替快手 SDK 的自渲染（原生）广告。只有代码用到的成员。
 * 单图素材、落地页类（非下载）广告；绑定视图时回调已展示，可点击的视图被点击时回调点击。
 */
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KsNativeAd {
    private final long posId;

    public KsNativeAd(long posId) {
        this.posId = posId;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    /** 不回传价格 */
    public int getECPM() {
        return 0;
    }

    /** 素材类型：1 视频，2 单图，3 组图 */
    public int getMaterialType() {
        return 2;
    }

    /** 交互类型：1 下载，2 落地页 */
    public int getInteractionType() {
        return 2;
    }

    public String getAppName() {
        return "";
    }

    public String getProductName() {
        return "ks " + posId;
    }

    public String getAdDescription() {
        return "";
    }

    public String getActionDescription() {
        return "";
    }

    public String getAppIconUrl() {
        return "";
    }

    public String getAdSource() {
        return "";
    }

    public List<KsImage> getImageList() {
        return Collections.singletonList(new KsImage(""));
    }

    public View getVideoView(Context context, KsAdVideoPlayConfig config) {
        return null;
    }

    /**
     * Reports the show at once, before anything is on screen, and leaves the container unused,
     * while the real SDK reports the show on exposure.
     */
    public void registerViewForInteraction(ViewGroup container, List<View> clickableViews, AdInteractionListener listener) {
        for (View v : clickableViews) {
            v.setOnClickListener(c -> listener.onAdClicked(c, this));
        }
        listener.onAdShow(this);
    }
}
