/*
 * Launches external screens from any context and ignores the case where nothing can handle them.
 */
package com.syvetor.basis.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 应用外的弹窗与页面。
 */
public final class DialogHelper {

    private DialogHelper() {
    }

    /** 打开应用市场里本应用的评分页；没有应用市场时不做 */
    public static void showRatingDialog(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        // NEW_TASK lets a non-activity context start the activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // When no app handles the market scheme, the ActivityNotFoundException is dropped and
            // nothing is shown.
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
