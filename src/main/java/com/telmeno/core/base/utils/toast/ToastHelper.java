package com.telmeno.core.base.utils.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * 短提示
 */
public class ToastHelper {

    public static void show(Context context, CharSequence text) {
        if (context == null) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }
}
