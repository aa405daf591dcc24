/*
 * Keeps two process-wide static values, an on/off flag and an application Context, that any caller
 * can set and read. Both are volatile, so a write on one thread is seen by reads on others.
 */
package unnamed;

import android.content.Context;

/**
 * 应用级Context持有者。
 *
 */
public class AppContextHolder {

    private static volatile boolean enabled = false;

    /**
     * 应用级Context实例。
     */
    private static volatile Context appContext;

    /**
     * 工具类是否生效
     */
    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * 获取应用级Context实例，该实例与应用生命周期一致。
     *
     * @return 应用级Context实例。
     */
    public static Context getAppContext() {
        return appContext;
    }

    /**
     * 设置应用级Context实例。
     */
    public static void setAppContext(Context context) {
        // A null argument is ignored, so a Context stored earlier stays in place.
        if (context == null) return;
        // Only the application Context is kept, so the stored value lives as long as the app
        // rather than the component passed in.
        appContext = context.getApplicationContext();
    }

    /**
     * 设置工具类是否生效。
     */
    public static void setEnabled(boolean enabled) {
        AppContextHolder.enabled = enabled;
    }
}
