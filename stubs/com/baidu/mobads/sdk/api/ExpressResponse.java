/*
 * 替身（stand-in）：代替百度 SDK 的一条模板（express）信息流广告。只有代码用到的成员。
 * render 后稍后回调渲染成功；广告视图放上窗口时回调曝光，被点时回调点击。
 */
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;

public class ExpressResponse {
    private final Context context;
    private final String placementId;
    private ExpressInteractionListener listener;
    private View adView;

    public interface ExpressInteractionListener {
        void onAdClick();

        void onAdExposed();

        void onAdRenderFail(View view, String msg, int code);

        void onAdRenderSuccess(View view, float width, float height);

        void onAdUnionClick();
    }

    ExpressResponse(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setInteractionListener(ExpressInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        adView = new FrameLayout(context);
        adView.setOnClickListener(v -> {
            if (listener != null) listener.onAdClick();
        });
        BaiduAds.whenOnScreen(adView, () -> {
            if (listener != null) listener.onAdExposed();
        });
        BaiduAds.get().post(() -> {
            // The rendered size is fixed at 360 by 240 in this stub, whatever size the SDK would
            // report for the actual ad.
            if (listener != null) listener.onAdRenderSuccess(adView, 360, 240);
        });
    }

    public boolean isAdAvailable() {
        return adView != null;
    }

    public View getExpressAdView() {
        return adView;
    }

    /**
     * The style type is always 1 here, whereas the SDK reports the style of the ad it served.
     */
    public int getStyleType() {
        return 1;
    }

    /**
     * This stub keeps nothing from the activity it is given.
     */
    public void bindInteractionActivity(Activity activity) {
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
