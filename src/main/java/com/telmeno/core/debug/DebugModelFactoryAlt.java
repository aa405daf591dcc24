/*
 * Builds an "应用信息" group of copy rows with the package name, version and device id. It only
 * returns the model and leaves opening it to the caller.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.debugtools.model.DebugModel;

/**
 * 应用信息：包名、版本、设备号（点击复制）
 */
public class DebugModelFactoryAlt {

    public static DebugModel create(Activity activity) {
        String version = "";
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            // For example, versionName "1.2" with versionCode 12 shows as "1.2 (12)". If the
            // lookup fails, the row stays empty.
            version = info.versionName + " (" + info.versionCode + ")";
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return DebugModel.newDebugModel(activity, "应用信息")
                .appendItem(DebugInfoItems.copyRow("包名", activity.getPackageName()))
                .appendItem(DebugInfoItems.copyRow("版本", version))
                .appendItem(DebugInfoItems.copyRow("设备号", AdCoreContext.getDeviceId()));
    }
}
