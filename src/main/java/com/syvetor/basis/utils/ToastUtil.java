/*
 * Creates short toasts and shows them from any thread, posting to the main looper when needed. On
 * Android 7.1 the toast's handler is wrapped through Api25Toast.
 */
package com.syvetor.basis.utils;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.basis.utils.toast.Api25Toast;

/**
 * Toast 工具：7.1 上包装 Toast 内部的 Handler，避免 BadTokenException 崩溃
 */
public class ToastUtil {

    public static Toast makeText(Context context, CharSequence text, int duration) {
        // The application context is used so that the toast does not keep the calling Activity
        // alive.
        Toast toast = Toast.makeText(context.getApplicationContext(), text, duration);
        // Only API 25 is wrapped; every other version gets the plain toast.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            Api25Toast.wrapHandler(toast);
        }
        return toast;
    }

    /** 短时间显示，可在任意线程调用 */
    public static void showToast(final Context context, final String text) {
        // A null context, or a null or empty text, shows nothing.
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            makeText(context, text, Toast.LENGTH_SHORT).show();
        } else {
            // Each call creates a new main-looper Handler. The captured context and text are used
            // later, on the main thread.
            new Handler(Looper.getMainLooper()).post(() -> makeText(context, text, Toast.LENGTH_SHORT).show());
        }
    }

    public static void show(Context context, String text) {
        showToast(context, text);
    }

    public static void showShortToast(Context context, String text) {
        showToast(context, text);
    }
}
