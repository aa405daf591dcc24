/*
 * Shows a title, a subtitle and two buttons from a layout, filled from fields that the setters
 * store. onCreate reads those fields when the dialog is first shown; setters called after that
 * change no view.
 */
package com.syvetor.basis.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.syvetor.basis.R;

/**
 * 通用确认弹窗：标题、副标题和两个按钮（A 取消，B 确认）。
 */
public class CommonConfirmDialog extends Dialog {
    private CharSequence titleText;
    private CharSequence subTitle;
    private CharSequence btnAText;
    private CharSequence btnBText;
    private OnBtnClickListener listener;

    public CommonConfirmDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, which a window feature request must precede.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.common_confirm_dialog);
        ((TextView) findViewById(R.id.confirm_title)).setText(titleText);
        ((TextView) findViewById(R.id.confirm_sub_title)).setText(subTitle);
        TextView btnA = findViewById(R.id.confirm_btn_a);
        TextView btnB = findViewById(R.id.confirm_btn_b);
        // Null or empty text keeps the button text from the layout.
        if (btnAText != null && btnAText.length() > 0) {
            btnA.setText(btnAText);
        }
        if (btnBText != null && btnBText.length() > 0) {
            btnB.setText(btnBText);
        }
        // Clicks do not close the dialog. The listener is read at click time, so setting it after
        // showing still works; with no listener the click does nothing.
        btnA.setOnClickListener(v -> {
            if (listener != null) {
                listener.onBtnAClick();
            }
        });
        btnB.setOnClickListener(v -> {
            if (listener != null) {
                listener.onBtnBClick();
            }
        });
    }

    public void setTitleText(CharSequence text) {
        titleText = text;
    }

    public void setSubTitle(CharSequence text) {
        subTitle = text;
    }

    public void setBtnAText(CharSequence text) {
        btnAText = text;
    }

    public void setBtnBText(CharSequence text) {
        btnBText = text;
    }

    public void setOnBtnClickListener(OnBtnClickListener listener) {
        this.listener = listener;
    }

    public interface OnBtnClickListener {
        void onBtnAClick();

        void onBtnBClick();
    }
}
