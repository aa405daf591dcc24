/*
 * 替身（stand-in）：代替快手 SDK 的开屏广告。只有代码用到的成员。
 * 广告视图进入窗口时回调开始展示，被点击时回调点击。
 */
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class KsSplashScreenAd {

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String msg);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    /** 不回传价格 */
    public int getECPM() {
        return 0;
    }

    /**
     * This view has no countdown or skip button, so onAdShowEnd and onSkippedAd never fire. The
     * Kuaishou splash calls them when it ends or is skipped.
     */
    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        View view = new View(context);
        view.setOnClickListener(v -> listener.onAdClicked());
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                listener.onAdShowStart();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }
}
