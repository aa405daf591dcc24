/*
 * Static lookups of this app's label, package name and version. The label and package name come
 * straight from the Context, and both version values are delegated to DeviceInfoHelper.
 */
package unnamed;

import android.content.Context;

/**
 * 本应用的名称、版本和包名
 */
public final class AppInfoProvider {

    private AppInfoProvider() {
    }

    public static String getAppName(Context context) {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    public static int getVersionCode(Context context) {
        return DeviceInfoHelper.getVersionCode(context);
    }

    public static String getVersionName(Context context) {
        return DeviceInfoHelper.getVersionName(context);
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
