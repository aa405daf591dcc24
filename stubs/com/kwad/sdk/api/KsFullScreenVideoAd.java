/*
 * 替身（stand-in）：代替快手 SDK 的全屏视频广告。只有代码用到的成员。
 * 未展示前可展示；展示时回调开始播放，随后在主线程播完并关闭页面，之后不可再展示。不回传价格（getECPM 为 0）。
 */
package com.kwad.sdk.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class KsFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;
    private boolean enable = true;

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedVideo();
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    public boolean isAdEnable() {
        return enable;
    }

    public int getECPM() {
        return 0;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Nothing is shown: start fires at once, end and dismiss on the next main-loop turn, and click
     * or skip never come.
     */
    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        enable = false;
        FullScreenVideoAdInteractionListener l = listener;
        if (l == null) {
            return;
        }
        l.onVideoPlayStart();
        new Handler(Looper.getMainLooper()).post(() -> {
            l.onVideoPlayEnd();
            l.onPageDismiss();
        });
    }
}
