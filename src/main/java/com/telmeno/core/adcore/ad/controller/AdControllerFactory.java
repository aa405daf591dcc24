/*
 * Process-wide singleton that adds and removes one tips banner on the activity that AdCoreContext
 * reports as current. All view work is posted to a main-thread handler, so show and hide can be
 * called from any thread and run in the order they were called. Each show removes the previous
 * banner first, so at most one exists. The banner is held through a weak reference.
 */
package com.telmeno.core.adcore.ad.controller;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.telmeno.core.adcore.core.AdCoreContext;

import java.lang.ref.WeakReference;

/**
 * 视频广告播放时的提示：开始播放时在当前页面（视频页）顶部显示调用方给的提示文字，播完或出错时收起。
 */
public final class AdControllerFactory {
    /**
     * volatile makes the double-checked locking publish a fully built instance.
     */
    private static volatile AdControllerFactory instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private WeakReference<View> tipsView = new WeakReference<>(null);

    private AdControllerFactory(Context context) {
        // Keeps the application context rather than an activity, falling back to the given context
        // if that is null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Only the first caller's context is used; later arguments are ignored.
     */
    public static AdControllerFactory getInstance(Context context) {
        if (instance == null) {
            synchronized (AdControllerFactory.class) {
                if (instance == null) {
                    instance = new AdControllerFactory(context);
                }
            }
        }
        return instance;
    }

    /** 显示视频提示；提示为空时不显示 */
    public void showVideoTips(String tips) {
        // Null or empty text returns before anything is posted and leaves a banner already shown
        // in place.
        if (TextUtils.isEmpty(tips)) {
            return;
        }
        handler.post(() -> {
            // Removing first keeps at most one banner, even when the new one cannot be placed.
            removeTips();
            Activity activity = AdCoreContext.getCurrentActivity();
            ViewGroup content = activity != null ? activity.findViewById(android.R.id.content) : null;
            // With no current activity or no content frame, nothing is shown.
            if (content == null) {
                return;
            }
            TextView view = new TextView(activity);
            view.setText(tips);
            view.setTextColor(Color.WHITE);
            view.setBackgroundColor(0x99000000);
            view.setGravity(Gravity.CENTER);
            // 8 dp in pixels, for example density 2.75 gives (int) 22.0 = 22 px.
            int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
            view.setPadding(padding, padding, padding, padding);
            // android.R.id.content is a FrameLayout, so TOP gravity pins the banner over the top
            // of the page.
            content.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
            tipsView = new WeakReference<>(view);
        });
    }

    /** 收起视频提示 */
    public void hideVideoTips() {
        // Posted like show, so a hide issued just after a show runs after it and removes that
        // banner.
        handler.post(this::removeTips);
    }

    private void removeTips() {
        View view = tipsView.get();
        // Detaches the view only if it still has a parent.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // Cleared either way, so a second removal does nothing.
        tipsView = new WeakReference<>(null);
    }
}
