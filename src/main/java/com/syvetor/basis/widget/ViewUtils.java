/*
 * Adds update to the inherited view helpers: it requests a new layout and a redraw, and ignores
 * null views.
 */
package com.syvetor.basis.widget;

import android.view.View;

/**
 * View 工具，显示/隐藏等沿用 unnamed.ViewUtils
 */
public class ViewUtils extends unnamed.ViewUtils {

    /** 让 View 重新布局并重绘 */
    public static void update(View view) {
        if (view != null) {
            view.requestLayout();
            view.invalidate();
        }
    }
}
