/*
 * Builds a centred vertical layout in code, holding a tip text from resources and a retry button
 * 12 dp below it. Both listener setters forward to the button.
 */
package com.telmeno.core.adcore.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telmeno.core.R;

/**
 * 页面加载失败时的提示：一句说明和一个重试按钮
 */
public class CommonErrorView extends LinearLayout {
    /**
     * Kept as a field so the listener setters can reach the button.
     */
    private final Button retryBtn;

    public CommonErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        TextView tips = new TextView(context);
        tips.setText(R.string.ssdk_common_error_tips);
        tips.setTextColor(getResources().getColor(R.color.ssdk_common_error_text));
        addView(tips, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        retryBtn = new Button(context);
        retryBtn.setText(R.string.ssdk_common_error_retry);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // 12 dp converted to px and cut to an int; at density 2.75 this is 33.
        params.topMargin = (int) (12 * getResources().getDisplayMetrics().density);
        addView(retryBtn, params);
    }

    /** 点重试 */
    public void setRetryClickListener(OnClickListener listener) {
        retryBtn.setOnClickListener(listener);
    }

    /**
     * Another name for setRetryClickListener.
     */
    public void setOnRetryClickListener(OnClickListener listener) {
        setRetryClickListener(listener);
    }
}
