/*
 * Closes all open activities through ActivityUtils.finishAllActivities, so the user leaves the app
 * while the process keeps running.
 */
package com.syvetor.basis.utils;

import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;

/**
 * 退出应用的页面：关掉应用打开的全部页面，进程留着（之后排进主线程的跳转照常打开新页面）。
 */
public final class AppExitHelper {

    private AppExitHelper() {
    }

    public static void closeApp(Context context) {
        ActivityUtils.finishAllActivities();
    }
}
