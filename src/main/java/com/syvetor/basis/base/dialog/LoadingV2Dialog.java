/*
 * Builds its view in code: a centered column with a spinner and a white hint, on a transparent
 * window background. The hint may be set before or after creation: setHint stores it, and
 * applyHint writes it to the view once onCreate has made hintView.
 */
package com.syvetor.basis.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.BarUtils;

/**
 * 加载中弹窗：转圈和一行提示文字；可指定导航栏颜色。
 */
public class LoadingV2Dialog extends Dialog {
    private final int navBarColorRes;
    private TextView hintView;
    private CharSequence hint;

    public LoadingV2Dialog(Context context) {
        this(context, 0);
    }

    public LoadingV2Dialog(Context context, int navBarColorRes) {
        super(context);
        this.navBarColorRes = navBarColorRes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.addView(new ProgressBar(getContext()));
        hintView = new TextView(getContext());
        hintView.setTextColor(Color.WHITE);
        root.addView(hintView);
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // 0 leaves the navigation bar color unchanged; otherwise the resource is resolved to a
            // color first.
            if (navBarColorRes != 0) {
                BarUtils.setNavBarColor(window, ContextCompat.getColor(getContext(), navBarColorRes));
            }
        }
        // Applies a hint that was stored before the view existed.
        applyHint();
    }

    /** 提示文字，空串时不显示 */
    public void setHint(CharSequence text) {
        hint = text;
        applyHint();
    }

    /** 带提示文字显示 */
    public void showDesc(CharSequence text) {
        // Sets the hint before show, so a first show that runs onCreate applies it too.
        setHint(text);
        show();
    }

    private void applyHint() {
        if (hintView != null) {
            hintView.setText(hint);
            // Null or empty text hides the view, so the spinner stands alone.
            hintView.setVisibility(TextUtils.isEmpty(hint) ? View.GONE : View.VISIBLE);
        }
    }
}
