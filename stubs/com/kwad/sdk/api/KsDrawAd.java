/*
 * 替身（stand-in）：代替快手 SDK 的 Draw（竖版视频流）广告。只有代码用到的成员。
 * 同一条广告只有一个视图；视图进入窗口时回调开始播放、已展示，被点击时回调点击。
 */
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class KsDrawAd {
    private AdInteractionListener listener;
    private View drawView;

    public interface AdInteractionListener {
        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayEnd();

        void onVideoPlayError();

        void onAdClicked();

        void onAdShow();
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    /** 不回传价格 */
    public int getECPM() {
        return 0;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getDrawView(Context context) {
        if (drawView == null) {
            drawView = new View(context);
            drawView.setOnClickListener(v -> {
                if (listener != null) listener.onAdClicked();
            });
            // Each attach reports start and show again, and pause, resume, end and error are never
            // called, although the real ad plays a video.
            drawView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (listener != null) {
                        listener.onVideoPlayStart();
                        listener.onAdShow();
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
        return drawView;
    }
}
