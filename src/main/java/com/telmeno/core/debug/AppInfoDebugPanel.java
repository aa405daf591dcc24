/*
 * Builds one group of device facts and opens it on its own page: manufacturer and model, Android
 * release and API level, screen pixel size and density, and the app's target SDK. Each is a copy
 * row, so tapping it puts the value on the clipboard.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.os.Build;
import android.util.DisplayMetrics;

import com.telmeno.core.debugtools.model.DebugModel;

/**
 * 设备信息面板：机型、系统版本、屏幕
 */
public class AppInfoDebugPanel {
    private final Activity activity;

    public AppInfoDebugPanel(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        // Read once when show() runs, so the width and height follow the orientation at that
        // moment.
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        DebugInfoItems.open(activity, DebugModel.newDebugModel(activity, "设备信息")
                .appendItem(DebugInfoItems.copyRow("机型", Build.MANUFACTURER + " " + Build.MODEL))
                .appendItem(DebugInfoItems.copyRow("系统", "Android " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")"))
                .appendItem(DebugInfoItems.copyRow("屏幕", metrics.widthPixels + "x" + metrics.heightPixels + " density " + metrics.density))
                .appendItem(DebugInfoItems.copyRow("目标版本", String.valueOf(activity.getApplicationInfo().targetSdkVersion))));
    }
}
