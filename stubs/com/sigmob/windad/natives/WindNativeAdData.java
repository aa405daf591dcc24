/*
 * 替身（stand-in）：代替 Sigmob SDK 的一条原生广告数据。只有代码用到的成员。
 * 图片样式（2）；绑定视图后回调曝光，视图被点击时回调点击。
 */
package com.sigmob.windad.natives;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sigmob.windad.WindAdError;

import java.util.List;

public class WindNativeAdData {
    private final String placementId;

    public WindNativeAdData(String placementId) {
        this.placementId = placementId;
    }

    public interface NativeADMediaListener {
        void onVideoLoad();

        void onVideoError(WindAdError error);

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoCompleted();
    }

    public void bindViewForInteraction(View view, List<View> clickableViews, List<View> creativeViews, View dislikeView,
                                       NativeADEventListener listener) {
        if (clickableViews != null) {
            for (View v : clickableViews) {
                v.setOnClickListener(c -> listener.onAdClicked());
            }
        }
        // Exposure is reported at once on binding, whereas the SDK reports it when the ad view is
        // actually shown on screen.
        listener.onAdExposed();
    }

    public void bindImageViews(List<ImageView> imageViews, int defaultImageRes) {
    }

    public void bindMediaView(ViewGroup mediaLayout, NativeADMediaListener listener) {
    }

    public int getAdPatternType() {
        return 2;
    }

    public String getTitle() {
        return placementId;
    }

    public String getDesc() {
        return "";
    }

    public String getIconUrl() {
        return "";
    }

    public String getCTAText() {
        return "";
    }

    public void resumeVideo() {
    }

    public void pauseVideo() {
    }

    public void destroy() {
    }
}
