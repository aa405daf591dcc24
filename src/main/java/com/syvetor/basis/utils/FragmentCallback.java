/*
 * Checks runtime permissions and starts activities so that a failed launch returns false instead
 * of crashing the caller.
 */
package com.syvetor.basis.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * 权限检查和安全地打开页面
 */
public class FragmentCallback {

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** 打开页面，非 Activity 时加 NEW_TASK；找不到页面时不崩溃 */
    public static boolean startActivity(Context context, Intent intent) {
        // An activity started from a non-Activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK, otherwise the platform throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Any exception, such as no activity matching the intent, is printed and reported as
        // false.
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
