/*
 * 替身（stand-in）：代替穿山甲 SDK 的模板渲染广告（Banner、插屏、信息流、Draw 信息流模板）。只有代码用到的成员。
 * render 后在主线程回调渲染成功；广告视图挂到窗口上时回调展示（一条广告只曝光一次），被点击时回调点击；插屏以对话框展示，关掉时回调关闭。
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Map;

public class TTNativeExpressAd {
    private final Context context;
    private final AdSlot slot;
    private ExpressAdInteractionListener listener;
    private FrameLayout adView;
    private boolean exposed;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return StandInAds.mediaExtra(slot);
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * No dislike dialog is set up, and the callback is ignored.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }

    /**
     * Always reports success with a fixed 320×180 size one main-loop turn later and never calls
     * onRenderFail, while the real SDK renders the template and reports its measured size or a
     * failure.
     */
    public void render() {
        View view = getExpressAdView();
        TTAdSdk.getAdManager().post(() -> {
            if (listener != null) listener.onRenderSuccess(view, 320, 180);
        });
    }

    public View getExpressAdView() {
        if (adView == null) {
            adView = new FrameLayout(context);
            adView.setOnClickListener(v -> {
                if (listener != null) listener.onAdClicked(v, 2);
            });
            adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (listener != null && !exposed) {
                        exposed = true;
                        listener.onAdShow(v, 2);
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
        return adView;
    }

    /** 插屏：以对话框展示，关掉对话框即广告关闭 */
    public void showInteractionExpressAd(Activity activity) {
        View view = getExpressAdView();
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> {
            if (listener instanceof AdInteractionListener) ((AdInteractionListener) listener).onAdDismiss();
        });
        dialog.show();
    }

    public void destroy() {
        listener = null;
    }
}
