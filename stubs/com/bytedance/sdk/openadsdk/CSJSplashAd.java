/*
 * 替身（stand-in）：代替穿山甲 SDK 的开屏广告。只有代码用到的成员。
 * 展示时把开屏视图放进容器，在主线程回调展示；开屏视图被点击时回调点击；5 秒倒计时结束时回调关闭（类型 2）。
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Map;

public class CSJSplashAd {
    /** 倒计时结束的关闭类型 */
    private static final int CLOSE_COUNT_DOWN_OVER = 2;
    private static final long COUNT_DOWN_MS = 5000;

    private final Context context;
    private final AdSlot slot;
    private SplashAdListener listener;
    private View splashView;

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public interface SplashClickEyeListener {
        void onSplashClickEyeReadyToShow(CSJSplashAd ad);

        void onSplashClickEyeClick();

        void onSplashClickEyeClose();
    }

    CSJSplashAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return StandInAds.mediaExtra(slot);
    }

    /** 3 为落地页，4 为下载 */
    public int getInteractionType() {
        // Always 3 here, where the SDK reports the loaded ad's own type.
        return 3;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void setSplashClickEyeListener(SplashClickEyeListener listener) {
    }

    public View getSplashView() {
        if (splashView == null) {
            splashView = new FrameLayout(context);
            splashView.setOnClickListener(v -> {
                if (listener != null) listener.onSplashAdClick(this);
            });
        }
        return splashView;
    }

    public void showSplashView(ViewGroup container) {
        View view = getSplashView();
        if (view.getParent() == null) {
            container.addView(view);
        }
        TTAdSdk.getAdManager().post(() -> {
            if (listener != null) listener.onSplashAdShow(this);
        });
        // Always closes with type 2 after 5 seconds, whatever the user does. There is no skip
        // here, so the SDK's other close types never occur.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (listener != null) listener.onSplashAdClose(this, CLOSE_COUNT_DOWN_OVER);
        }, COUNT_DOWN_MS);
    }

    /** 点睛（开屏缩小后的小窗） */
    public void showSplashClickEyeView(ViewGroup container) {
        View view = getSplashView();
        if (view.getParent() == null) {
            container.addView(view);
        }
    }
}
