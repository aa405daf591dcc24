/*
 * Asks the system to close open system dialogs, such as the notification shade, and ignores the
 * refusal on newer Android.
 */
package com.syvetor.basis.utils;

import android.content.Context;
import android.content.Intent;

/**
 * 点击通知栏按钮后收起通知栏
 */
public final class RefreshHelper {
    private RefreshHelper() {
    }

    @SuppressWarnings("deprecation")
    public static void refresh(Context context) {
        try {
            // A RuntimeException such as SecurityException is swallowed so the caller carries on.
            context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        } catch (RuntimeException ignored) {
            // Android 12 起普通应用不能再发此广播
        }
    }
}
