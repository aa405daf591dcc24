/*
 * Base for one row. Subclasses build their view in createView, and the static helpers give rows a
 * common padded container, text at a set sp size and dp conversion.
 */
package com.telmeno.core.debugtools.model.subitem;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 调试面板中的一行（开关、输入框、选择列表、按钮）
 */
public abstract class DebugModelItem {

    /**
     * 生成这一行的界面，context 为面板所在的 Activity
     */
    public abstract View createView(Context context);

    // 一行的容器：竖直排列，留出边距
    static LinearLayout newRow(Context context, int orientation) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(orientation);
        int padding = dp(context, 12);
        // Vertical padding is half the horizontal, for example 36 pixels at the sides and 18 at
        // top and bottom at density 3.0.
        row.setPadding(padding, padding / 2, padding, padding / 2);
        return row;
    }

    static TextView newText(Context context, CharSequence text, float sizeSp) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        return textView;
    }

    static int dp(Context context, int value) {
        // The cast truncates, so 12dp at density 2.625 (31.5) becomes 31 pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
