/*
 * Wraps the system-bar tint manager for one activity: setBackgroundColor makes the tint visible
 * and colors it, and setDarkIcon toggles dark status-bar icons.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * 透明状态栏下给状态栏着色，并切换深色图标。
 */
public class StatusBarHelper extends SystemBarTintManager {
    private final Activity activity;

    public StatusBarHelper(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public void setDarkIcon(boolean dark) {
        // The light-status-bar flag exists from API 23; on older versions this call does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            int flags = decorView.getSystemUiVisibility();
            // Only that one flag is set or cleared; all other system UI flags are kept as they
            // were.
            decorView.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public void setBackgroundColor(int color) {
        setStatusBarVisible(true);
        setStatusBarColor(color);
    }
}
