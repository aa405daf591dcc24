/*
 * Checks whether a package is installed and enabled, starts a package either at a named activity
 * or through its launcher intent, and reads this app's own version. The install check and the
 * version reads go through the shared ContextHolder context, while the launch methods use the
 * caller's Activity. launchAppActivity builds on isAppInstalled and falls back to launchApp
 * whenever the named activity cannot be used.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

public class AppLaunchUtils {

    /**
     * Returns true only when the shared context exists, the name is non-empty, the package manager
     * finds the package and its application is enabled. A missing package throws
     * NameNotFoundException, which the catch turns into false, and an empty name leaves
     * packageInfo null.
     */
    public static boolean isAppInstalled(String packageName){
        Context context = ContextHolder.getContext();
        if(context == null){
            return false;
        }
        PackageInfo packageInfo = null ;
        try {
            if(!TextUtils.isEmpty(packageName)) {
                packageInfo = context.getPackageManager().getPackageInfo(
                        packageName,
                        0
                );
            }
        } catch (Exception e) {
            return false;
        }
        return packageInfo != null && packageInfo.applicationInfo.enabled ?  true : false ;
    }

    /**
     * 启动应用的指定activity
     *
     * @param context       context
     * @param packageName   应用包名
     * @param activityClass activity的类名，需要全路径
     * @return 是否启动应用成功
     */
    public static boolean launchAppActivity(Activity context, String packageName, String activityClass) {
        // The argument checks run before the package manager lookup in isAppInstalled, which uses
        // the shared context rather than this activity. An empty activity class skips straight to
        // the package's launcher entry.
        if (context == null)
            return false;

        if (TextUtils.isEmpty(packageName))
            return false;

        if (!isAppInstalled(packageName))
            return false;

        if (TextUtils.isEmpty(activityClass))
            return AppLaunchUtils.launchApp(context, packageName);

        final Intent launcher = new Intent();
        launcher.setClassName(packageName, activityClass);
        // NEW_TASK starts the target in its own task rather than on the caller's back stack.
        launcher.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(launcher);
            return true;
        } catch (Throwable throwable) {
            // Any failure to start the named activity, for example when it does not exist or is
            // not exported, falls back to the launcher intent, so the result reports that
            // fallback.
            return AppLaunchUtils.launchApp(context, packageName);
        }
    }

    /**
     * This method does not check installation first. getLaunchIntentForPackage returns null for a
     * package that is not installed or has no launcher activity, and that null becomes the false
     * result.
     */
    public static boolean launchApp(Activity context, String packageName) {
        if (context == null)
            return false;

        if (TextUtils.isEmpty(packageName))
            return false;

        final Intent launcher = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launcher != null) {
            try {
                context.startActivity(launcher);
            } catch (Throwable throwable) {
                return false;
            }
        }

        // True only when an intent was found and startActivity did not throw, because the catch
        // above returns false first.
        return launcher != null;
    }

    /**
     * Reads this app's own version name through the shared context. A NameNotFoundException leaves
     * the initial value in place.
     */
    public static String getVersionName() {
        Context context = ContextHolder.getContext();
        PackageManager manager = context.getApplicationContext().getPackageManager();
        String name = "";
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            name = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return name;
    }

    public static long getVersionCode() {
        long versionCode = 0;
        Context context = ContextHolder.getContext();
        PackageManager manager = context.getApplicationContext().getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            // From Android P the long version code also carries versionCodeMajor in its upper 32
            // bits, while earlier releases only have the int field. Zero is returned if the lookup
            // fails.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                versionCode = info.getLongVersionCode();
            } else {
                versionCode = info.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionCode;
    }
}
