/*
 * 替身（stand-in）：代替百度 SDK 的原生广告实现。只有代码用到的成员。
 * 视频素材为样式 37（带视频地址与时长），图片素材为样式 28。
 * 绑定视图后，视图在窗口上时回调曝光；可点击的视图被点时回调点击。
 */
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class XAdNativeResponse implements NativeResponse {
    private final String placementId;
    private final boolean video;

    XAdNativeResponse(String placementId, boolean video) {
        this.placementId = placementId;
        this.video = video;
    }

    @Override
    public String getTitle() {
        // The title here is the placement id, not ad text from the SDK.
        return placementId;
    }

    @Override
    public String getDesc() {
        return "";
    }

    @Override
    public String getIconUrl() {
        return "";
    }

    @Override
    public String getImageUrl() {
        return "";
    }

    @Override
    public List<String> getMultiPicUrls() {
        return Collections.emptyList();
    }

    @Override
    public String getVideoUrl() {
        return video ? "stand-in://video/" + placementId : "";
    }

    @Override
    public int getDuration() {
        return video ? 15 : 0;
    }

    @Override
    public String getBrandName() {
        return "";
    }

    @Override
    public String getBaiduLogoUrl() {
        return "";
    }

    @Override
    public int getAdActionType() {
        return 1;
    }

    @Override
    public int getStyleType() {
        return video ? 37 : 28;
    }

    @Override
    public String getECPMLevel() {
        return BaiduAds.get().ecpmOf(placementId);
    }

    @Override
    public void biddingSuccess(String ecpmLevel) {
        BaiduAds.get().bid(placementId, true, ecpmLevel, null);
    }

    @Override
    public void biddingFail(String reason, HashMap<String, Object> params) {
        BaiduAds.get().bid(placementId, false, reason, params);
    }

    @Override
    public void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews,
                                           AdInteractionListener listener) {
        if (clickViews != null) {
            for (View v : clickViews) {
                v.setOnClickListener(c -> listener.onAdClick());
            }
        }
        BaiduAds.whenOnScreen(container, listener::onADExposed);
    }

    /**
     * The manual impression is not recorded in this stub; exposure comes only from the view
     * reaching the screen.
     */
    @Override
    public void recordImpression(View view) {
    }

    public void preloadVideoMaterial() {
    }
}
