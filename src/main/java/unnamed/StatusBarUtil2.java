/*
 * Provides static helpers for status-bar height, colour, transparency and icon style, and for
 * offsetting views by the status-bar height. The height is measured once per process into a shared
 * cache. Every margin, padding and height helper reads that cache through `getStatusBarHeight`,
 * which measures on demand. Colour changes branch on API level: API 21 and up use `Window` flags
 * and `setStatusBarColor`, API 19–20 use `SystemBarTintManager`, and lower levels do nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.syvetor.vipgift.StringDecoder;

public class StatusBarUtil2 {
    /**
     * A value of 0 or less means "not measured yet". Because a measured 0 is stored as-is, a later
     * call will measure again.
     */
    private static int cachedStatusBarHeight = 0;

    public static void measureStatusBarHeight(Activity c) {
        if (cachedStatusBarHeight > 0) {
            return;
        }

        int statusBarHeight;
        Rect localRect = new Rect();
        // The top of the visible display frame is where the status bar ends, which gives its
        // height in pixels when the window has been laid out.
        c.getWindow().getDecorView().getWindowVisibleDisplayFrame(localRect);
        statusBarHeight = localRect.top;
        // A zero top can occur before layout or when content draws under the bar; in that case the
        // height is read from a system dimension resource instead.
        if (statusBarHeight <= 0) {
            // 通过资源标识符获取高度
            Resources resources = c.getResources();
            int resourceId = resources.getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // 必须用getDimensionPixelSize，通过像素取，getDimension获得的并非像素单位，有一定的折算
            statusBarHeight = resources.getDimensionPixelSize(resourceId);
        }

        cachedStatusBarHeight = statusBarHeight;

    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Activity c) {
        // Lazily fills the cache, so the first caller's `Activity` determines the value that every
        // later caller gets.
        if (cachedStatusBarHeight <= 0) {
            measureStatusBarHeight(c);
        }
        return cachedStatusBarHeight;
    }

    /**
     * On API 23 and up, `colorApi21` is used and `altIcons` can switch to dark icons. On API 21–22
     * dark icons are unavailable, so `colorApiOther` is used instead, presumably a colour that
     * keeps light icons readable. On API 19–20, `colorApiOther` tints the bar.
     */
    public static void applyStatusBarColor(Activity c, boolean altIcons, int colorApi21, int colorApiOther) {
        Window window = c.getWindow();
        if (Build.VERSION.SDK_INT >= 21) { // 5.0
            // The translucent flag must be cleared, or the window ignores `setStatusBarColor`;
            // `FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS` is what lets the window paint that colour.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (Build.VERSION.SDK_INT >= 23) { // 6.0，可以改状态栏图标和字体颜色的版本是Android M（6.0）
                window.setStatusBarColor(colorApi21);
                if (altIcons) {
                    // 使用浅色状态栏样式（深色图标）
                    StatusBarUtil2.setLightStatusBarIcons(c);
                }
            } else {
                window.setStatusBarColor(colorApiOther);
            }
        } else if (Build.VERSION.SDK_INT >= 19) { // 4.4
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // Failures from the tint manager are swallowed, so on API 19–20 a failure simply
            // leaves the bar translucent.
            try {
                SystemBarTintManager tintManager = new SystemBarTintManager(c);
                tintManager.setStatusBarVisible(true);
                tintManager.setTintColor(colorApiOther);
            } catch (Exception e) {
                // do nothing
            }
        }

    }

    public static void setLightStatusBarIcons(Activity activity) {
        if (Build.VERSION.SDK_INT >= 23) {
            View decor = activity.getWindow().getDecorView();
            // OR-ing in the flag keeps every other system UI flag already set on the decor view.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public static void clearLightStatusBarIcons(Activity activity) {
        if (Build.VERSION.SDK_INT >= 23) {
            View decor = activity.getWindow().getDecorView();
            // AND-ing with the complement removes only the light-status-bar bit and leaves the
            // other flags intact.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Always returns false below API 23, where the flag does not exist.
     */
    public static boolean isLightStatusBarIcons(Activity activity) {
        if (Build.VERSION.SDK_INT >= 23) {
            View decor = activity.getWindow().getDecorView();
            int ui = decor.getSystemUiVisibility();
            return (ui & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) == View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        return false;
    }

    public static void setTransparentStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= 19) {
            // API 21 and up: layout extends under the status bar and the bar is painted fully
            // transparent. API 19–20: the tint manager is told to hide its status-bar view.
            if (Build.VERSION.SDK_INT >= 21) { // 5.0
                Window window = activity.getWindow();
                window.clearFlags(
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                try {
                    SystemBarTintManager tintManager = new SystemBarTintManager(activity);
                    tintManager.setStatusBarVisible(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 给内容视图顶部添加与状态栏等高的外边距
     */
    public static void applyContentTopMargin(Activity activity) {
        int statusBarHeight = StatusBarUtil2.getStatusBarHeight(activity);

        View content = activity.findViewById(android.R.id.content);
        if (content instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) content;
            View view = group.getChildAt(0);
            if (view != null) {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
                lp.topMargin = statusBarHeight;
                view.setLayoutParams(lp);
            }
        }
    }

    /**
     * `T` erases to `MarginLayoutParams`, so a view whose parameters lack margins throws a
     * `ClassCastException` here; that exception is caught and printed.
     */
    public static <T extends ViewGroup.MarginLayoutParams> void setViewTopMargin(Activity activity, View view) {
        try {
            int statusBarHeight = StatusBarUtil2.getStatusBarHeight(activity);
            T lp = (T) view.getLayoutParams();
            lp.topMargin = statusBarHeight;
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    public static void setPaddingTop(Activity activity, View view) {
        try {
            int statusBarHeight = StatusBarUtil2.getStatusBarHeight(activity);
            // Only the top padding changes; left, right and bottom are kept.
            view.setPadding(view.getPaddingLeft(), statusBarHeight, view.getPaddingRight(), view.getPaddingBottom());
            view.requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void adjustViewHeight(Activity activity, View view) {
        adjustViewHeightWithOffset(activity, view, 0);
    }

    /**
     * Sets the view height to bar height plus `extra`, e.g. 72 + 8 = 80px. Views without layout
     * parameters throw inside the try, and the exception is caught and printed.
     */
    public static void adjustViewHeightWithOffset(Activity activity, View view, int extra) {
        try {
            int statusBarHeight = StatusBarUtil2.getStatusBarHeight(activity);
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            lp.height = statusBarHeight + extra;
            view.setLayoutParams(lp);
            view.requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Undoes `applyContentTopMargin` by subtracting the bar height, e.g. 100 − 72 = 28. Margins
     * smaller than the bar height are left untouched, so the margin never goes negative. After
     * `applyContentTopMargin`, this yields 0 rather than the margin that existed before it.
     */
    public static void removeContentTopMargin(Activity activity) {
        int statusBarHeight = StatusBarUtil2.getStatusBarHeight(activity);

        View content = activity.findViewById(android.R.id.content);
        if (content instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) content;
            View view = group.getChildAt(0);
            if (view != null) {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
                if (lp != null) {
                    if (lp.topMargin >= statusBarHeight) {
                        lp.topMargin = lp.topMargin - statusBarHeight;
                        view.setLayoutParams(lp);
                    }
                }
            }
        }
    }

    /**
     * 设置状态栏的颜色
     *
     * @param activity 当前Activity
     * @param color    颜色
     */
    public static void setStatusBarColor2(Activity activity, int color) {
        // 4.4以下版本不支持状态栏变色
        if (Build.VERSION.SDK_INT >= 19) {
            // Unlike `applyStatusBarColor`, this does not clear `FLAG_TRANSLUCENT_STATUS` first.
            if (Build.VERSION.SDK_INT >= 21) {//5.0 版本以上的实现方式
                activity.getWindow().setStatusBarColor(color);
            } else {//4.4 版本到5.0版本的实现方式
                try {
                    SystemBarTintManager tintManager = new SystemBarTintManager(activity);

                    // enable status bar tint
                    tintManager.setStatusBarVisible(true);
                    tintManager.setTintColor(color);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
