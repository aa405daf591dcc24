/*
 * Shows a short toast through ToastUtil.makeText.
 */
package com.telmeno.core.base.utils.toast;

import android.content.Context;
import android.widget.Toast;

import com.syvetor.basis.utils.ToastUtil;

/**
 * 短提示，交给 basis 的 ToastUtil 显示
 */
public class ToastHelper {

    public static void show(Context context, CharSequence text) {
        // Without a context nothing is shown, instead of the call failing.
        if (context == null) {
            return;
        }
        ToastUtil.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
