/*
 * Ties an ad's teardown to its container leaving the window. watch registers a listener on the
 * container, and the listener runs the given destroy action on the first detach.
 */
package com.telmeno.core.adcore.ad.controller;

import android.view.View;

/**
 * 广告视图放进容器后，容器离开窗口（页面关闭或被移除）时销毁广告，只销毁一次
 */
public final class AdViewDestroyHelper {

    private AdViewDestroyHelper() {
    }

    public static void watch(View container, View adView, Runnable destroy) {
        container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // The listener removes itself before running destroy, so a later re-attach and
                // detach will not call destroy a second time.
                v.removeOnAttachStateChangeListener(this);
                destroy.run();
            }
        });
    }
}
