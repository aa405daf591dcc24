/*
 * Screen-size helpers that keep the application context set by init.
 */
package com.syvetor.basis.utils;

import android.content.Context;
import android.content.res.Resources;

import unnamed.DensityUtils2;

/**
 * 尺寸换算，dp/px 换算沿用 DensityUtils2
 */
public class DensityUtils extends DensityUtils2 {
    private static Context appContext;

    public static void init(Context context) {
        // Storing the application context keeps this static field from holding on to an activity.
        appContext = context.getApplicationContext();
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    /** 屏幕高度（px） */
    public static int getScreenHeight() {
        // Works before init by falling back to the system resources instead of the app's own.
        Resources resources = appContext != null ? appContext.getResources() : Resources.getSystem();
        return resources.getDisplayMetrics().heightPixels;
    }
}
