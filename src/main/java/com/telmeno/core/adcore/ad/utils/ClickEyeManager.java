/*
 * Keeps one process-wide record of the current splash for the eye window. attach stores the splash
 * ad and a weak reference to the page root, and it clears the ready flag. The caller flips the
 * flag with setReady, and isClickEyeShowing needs both the flag and a stored ad. playShowAnim
 * reads the root stored by attach, and release clears the ad, the root and the flag.
 */
package com.telmeno.core.adcore.ad.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

import java.lang.ref.WeakReference;

/**
 * 开屏点睛：开屏结束后，开屏视图缩成页面右下角的小窗继续展示。
 * 展示开屏时记下开屏广告、开屏视图和页面的根视图；SDK 说可以点睛后，开屏视图从全屏缩到小窗位置，动画结束后交给 SDK 在容器里显示小窗。
 */
public final class ClickEyeManager {
    /** 动画出错：开屏视图或页面已不在 */
    public static final int ERROR_NO_VIEW = 1;
    /**
     * Length of the shrink, from full screen to the eye window, in milliseconds.
     */
    private static final long ANIM_DURATION_MS = 300;
    /** 小窗宽度占页面宽度的比例，以及离页面右、下边的距离（dp） */
    private static final float EYE_WIDTH_RATIO = 0.3f;
    private static final int EYE_MARGIN_DP = 16;

    /**
     * Created eagerly, so every caller of getInstance shares the same ad, root and flag.
     */
    private static final ClickEyeManager INSTANCE = new ClickEyeManager();

    private CSJSplashAd splashAd;
    /**
     * Held weakly so the stored page root can still be collected; it starts empty, so get()
     * returns null until attach runs.
     */
    private WeakReference<View> decorView = new WeakReference<>(null);
    /**
     * Volatile, so a flag written on one thread is seen by reads on another.
     */
    private volatile boolean ready;

    /**
     * playShowAnim calls onAnimError at once when it cannot run, and otherwise calls onAnimEnd
     * when the animation ends.
     */
    public interface AnimCallback {
        void onAnimEnd();

        void onAnimError(int errorId);
    }

    private ClickEyeManager() {
    }

    public static ClickEyeManager getInstance() {
        return INSTANCE;
    }

    /** 展示开屏时记下开屏广告和页面根视图（小窗放在根视图上） */
    public void attach(CSJSplashAd ad, View splashView, View decorView) {
        this.splashAd = ad;
        this.decorView = new WeakReference<>(decorView);
        // Each new splash starts not ready, so a flag left by an earlier splash does not carry
        // over.
        this.ready = false;
    }

    /** SDK 通知可以点睛（开屏关闭后会缩成小窗） */
    public void setReady(boolean ready) {
        this.ready = ready;
    }

    /** 开屏关闭后是否缩成小窗继续展示 */
    public boolean isClickEyeShowing() {
        // The ad check makes this false after release, even if setReady(true) came before it.
        return ready && splashAd != null;
    }

    /** 开屏视图从全屏缩到页面右下角的小窗位置 */
    public void playShowAnim(View eyeView, ViewGroup container, AnimCallback callback) {
        View decor = decorView.get();
        // Bails out when the root has been collected, is not a ViewGroup, or is not laid out yet;
        // a zero eye width would also divide by zero in the scale below.
        if (eyeView == null || !(decor instanceof ViewGroup) || decor.getWidth() <= 0 || eyeView.getWidth() <= 0) {
            callback.onAnimError(ERROR_NO_VIEW);
            return;
        }
        ViewGroup root = (ViewGroup) decor;
        int width = eyeView.getWidth();
        int height = eyeView.getHeight();
        int[] from = new int[2];
        // The screen position is read before the view leaves its parent, because it loses that
        // position once moved.
        eyeView.getLocationOnScreen(from);
        if (eyeView.getParent() instanceof ViewGroup) {
            ((ViewGroup) eyeView.getParent()).removeView(eyeView);
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height);
        // The view is re-added on the root at its old size, so it floats above the page while it
        // shrinks.
        root.addView(eyeView, lp);
        // A top-left pivot keeps x/y at the view's top-left corner while it scales, which the
        // target math below relies on.
        eyeView.setPivotX(0);
        eyeView.setPivotY(0);
        // Screen coordinates are used as root coordinates, taking the root's origin as the screen
        // origin.
        eyeView.setX(from[0]);
        eyeView.setY(from[1]);

        // Example: a 1080 px root with a 1080 px eye view gives scale 0.3 (324 px). At density 3
        // the margin is 48 px, so toX = 1080 - 324 - 48 = 708. With a 1920 px view and a 2340 px
        // root, toY = 2340 - 576 - 48 = 1716.
        float scale = root.getWidth() * EYE_WIDTH_RATIO / width;
        float margin = EYE_MARGIN_DP * root.getResources().getDisplayMetrics().density;
        float toX = root.getWidth() - width * scale - margin;
        float toY = root.getHeight() - height * scale - margin;
        eyeView.animate().scaleX(scale).scaleY(scale).x(toX).y(toY).setDuration(ANIM_DURATION_MS)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The listener is cleared so a later animate() on this view does not fire
                        // it again.
                        eyeView.animate().setListener(null);
                        // The view leaves the root before the callback, so the callback can place
                        // it elsewhere.
                        root.removeView(eyeView);
                        callback.onAnimEnd();
                    }
                }).start();
    }

    /** 点睛结束或不点睛：放开开屏广告和视图 */
    public void release() {
        // A new WeakReference(null) rather than null keeps decorView.get() in playShowAnim from
        // throwing.
        splashAd = null;
        decorView = new WeakReference<>(null);
        ready = false;
    }
}
