/*
 * Sets content from getLayoutResource in onCreate and then calls init. show runs onBeforeShow,
 * shows the dialog, starts the in animation on the android.R.id.content view, then runs
 * onAfterShow. dismiss plays the out animation and closes through callDismiss once it ends.
 */
package com.syvetor.basis.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationSet;

/**
 * 带进出动画的弹窗基类：按 getLayoutResource 建内容后调用 init；显示时内容做进入动画，
 * 关闭时先做退出动画，动画完了才真正关闭（callDismiss）。
 */
public abstract class AnimationDialog extends Dialog {

    public AnimationDialog(Context context) {
        this(context, 0);
    }

    public AnimationDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResource());
        init();
    }

    /** 弹窗布局 */
    protected abstract int getLayoutResource();

    /** 内容建好后初始化 */
    protected void init() {
    }

    /** 进入动画，null 为不做 */
    protected AnimationSet getInAnimation() {
        return null;
    }

    /** 退出动画，null 为不做 */
    protected AnimationSet getOutAnimation() {
        return null;
    }

    /** 显示之前 */
    protected void onBeforeShow() {
    }

    /** 显示之后 */
    protected void onAfterShow() {
    }

    @Override
    public void show() {
        onBeforeShow();
        super.show();
        AnimationSet in = getInAnimation();
        View content = findViewById(android.R.id.content);
        if (in != null && content != null) {
            content.startAnimation(in);
        }
        onAfterShow();
    }

    @Override
    public void dismiss() {
        AnimationSet out = getOutAnimation();
        View content = findViewById(android.R.id.content);
        // Without an out animation, a content view or a showing dialog, the dialog closes at once.
        if (out == null || content == null || !isShowing()) {
            callDismiss();
            return;
        }
        content.startAnimation(out);
        // Closing waits for the out set's duration. A second dismiss in the meantime posts another
        // close, and the isShowing check in callDismiss makes the later one do nothing.
        content.postDelayed(this::callDismiss, out.getDuration());
    }

    /** 不做退出动画，直接关闭 */
    public void dismissNoAnimation() {
        callDismiss();
    }

    /** 真正关闭弹窗 */
    protected void callDismiss() {
        // Only a showing dialog is dismissed, so a late posted close does nothing.
        if (isShowing()) {
            super.dismiss();
        }
    }
}
