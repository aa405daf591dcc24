/*
 * 替身（stand-in）：代替快手 SDK 的模板信息流广告。只有代码用到的成员。
 * 同一条广告只有一个视图；视图进入窗口时回调已展示，被点击时回调点击。
 */
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class KsFeedAd {
    private AdInteractionListener listener;
    private View feedView;

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    public void setVideoSoundEnable(boolean enable) {
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getFeedView(Context context) {
        if (feedView == null) {
            feedView = new View(context);
            feedView.setOnClickListener(v -> {
                if (listener != null) listener.onAdClicked();
            });
            // Reports a show on every attach, and the dislike and download-dialog callbacks are
            // never called.
            feedView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (listener != null) listener.onAdShow();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
        return feedView;
    }
}
