package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Method;

/**
 * Class to manage status and navigation bar tint effects when using KitKat
 * translucent system UI modes.
 *
 */
public class SystemBarTintManager {

    static {
        if (Build.VERSION.SDK_INT >= 19) {

            try {
                Class c = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Method method = c.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), String.class);
                method.setAccessible(true);
                navBarFlag = (String) method.invoke(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } catch (Throwable e) {
                navBarFlag = null;
            }
        }
    }

    private static String navBarFlag;

    /**
     * The default system bar tint color value.
     */
    public static final int TINT_COLOR = 0x99000000;

    private final SystemBarConfig config;
    private boolean statusBarEnabled;
    private boolean navBarVisible;
    private boolean statusBarVisible;
    private boolean navBarEnabled;
    private View statusBarView;
    private View navBarView;

    /**
     * Constructor. Call this in the host activity onCreate method after its content
     * view has been set. You should always create new instances when the host
     * activity is recreated.
     *
     * @param activity The host activity.
     */
    public SystemBarTintManager(Activity activity) {

        Window win = activity.getWindow();
        ViewGroup decorViewGroup = (ViewGroup) win.getDecorView();

        if (Build.VERSION.SDK_INT >= 19) {
            // check theme attrs
            int[] attrs = new int[]{android.R.attr.windowTranslucentStatus,
                    android.R.attr.windowTranslucentNavigation};
            TypedArray a = activity.obtainStyledAttributes(attrs);
            try {
                statusBarEnabled = a.getBoolean(0, false);
                navBarEnabled = a.getBoolean(1, false);

            } finally {
                a.recycle();
            }

            // check window flags
            WindowManager.LayoutParams winParams = win.getAttributes();
            int bits = 67108864;
            if ((winParams.flags & bits) != 0) {
                statusBarEnabled = true;
            }
            bits = 134217728;
            if ((winParams.flags & bits) != 0) {
                navBarEnabled = true;
            }
        }

        config = new SystemBarConfig(activity, statusBarEnabled, navBarEnabled);
        if (!config.hasNavBar()) {
            navBarEnabled = false;
        }

        if (statusBarEnabled) {
            addStatusBarView(activity, decorViewGroup);
        }

        if (navBarEnabled) {
            addNavBarView(activity, decorViewGroup);
        }
    }

    /**
     * Enable tinting of the system status bar.
     * <p>
     * If the platform is running Jelly Bean or earlier, or translucent system
     * UI modes have not been enabled in either the theme or via window flags,
     * then this method does nothing.
     *
     * @param enabled True to enable tinting, false to disable it (default).
     */
    public void setStatusBarVisible(boolean enabled) {
        statusBarVisible = enabled;
        if (statusBarEnabled) {
            statusBarView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Enable tinting of the system navigation bar.
     * <p>
     * If the platform does not have soft navigation keys, is running Jelly Bean
     * or earlier, or translucent system UI modes have not been enabled in either
     * the theme or via window flags, then this method does nothing.
     *
     * @param enabled True to enable tinting, false to disable it (default).
     */
    public void setNavBarVisible(boolean enabled) {
        navBarVisible = enabled;
        if (navBarEnabled) {
            navBarView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Apply the specified color tint to all system UI bars.
     *
     * @param color The color of the background tint.
     */
    public void setTintColor(int color) {
        setStatusBarColor(color);
        setNavBarColor(color);
    }

    /**
     * Apply the specified drawable or color resource to all system UI bars.
     *
     * @param res The identifier of the resource.
     */
    public void setTintResource(int res) {
        setStatusBarResource(res);
        setNavBarResource(res);
    }

    /**
     * Apply the specified drawable to all system UI bars.
     *
     * @param drawable The drawable to use as the background, or null to remove it.
     */
    public void setTintDrawable(Drawable drawable) {
        setStatusBarDrawable(drawable);
        setNavBarDrawable(drawable);
    }

    /**
     * Apply the specified alpha to all system UI bars.
     *
     * @param alpha The alpha to use
     */
    public void setTintAlpha(float alpha) {
        setStatusBarAlpha(alpha);
        setNavBarAlpha(alpha);
    }

    /**
     * Apply the specified color tint to the system status bar. It is recommended that
     * users call this method instead of calling the backing view's equivalent method
     * directly.
     *
     * @param color The color of the background tint.
     */
    public void setStatusBarColor(int color) {
        if (statusBarEnabled) {
            statusBarView.setBackgroundColor(color);
        }
    }

    /**
     * Apply the specified drawable or color resource to the system status bar.
     * It is recommended that users call this method instead of calling the backing view's
     * equivalent method directly.
     *
     * @param res The identifier of the resource.
     */
    public void setStatusBarResource(int res) {
        if (statusBarEnabled) {
            statusBarView.setBackgroundResource(res);
        }
    }

    /**
     * Apply the specified drawable to the system status bar. It is recommended that users
     * call this method instead of calling the backing view's equivalent method directly.
     *
     * @param drawable The drawable to use as the background, or null to remove it.
     */
    public void setStatusBarDrawable(Drawable drawable) {
        if (statusBarEnabled) {
            statusBarView.setBackgroundDrawable(drawable);
        }
    }

    /**
     * Apply the specified alpha to the system status bar.
     *
     * @param alpha The alpha to use
     */
    public void setStatusBarAlpha(float alpha) {
        if (statusBarEnabled && Build.VERSION.SDK_INT >= 11) {
            statusBarView.setAlpha(alpha);
        }
    }

    /**
     * Apply the specified color tint to the system navigation bar. It is recommended
     * that users call this method instead of calling the backing view's equivalent
     * method directly.
     *
     * @param color The color of the background tint.
     */
    public void setNavBarColor(int color) {
        if (navBarEnabled) {
            navBarView.setBackgroundColor(color);
        }
    }

    /**
     * Apply the specified drawable or color resource to the system navigation bar.
     * It is recommended that users call this method instead of calling the backing view's
     * equivalent method directly.
     *
     * @param res The identifier of the resource.
     */
    public void setNavBarResource(int res) {
        if (navBarEnabled) {
            navBarView.setBackgroundResource(res);
        }
    }

    /**
     * Apply the specified drawable to the system navigation bar. It is recommended
     * that users call this method instead of calling the backing view's equivalent
     * method directly.
     *
     * @param drawable The drawable to use as the background, or null to remove it.
     */
    public void setNavBarDrawable(Drawable drawable) {
        if (navBarEnabled) {
            navBarView.setBackgroundDrawable(drawable);
        }
    }

    /**
     * Apply the specified alpha to the system navigation bar.
     *
     * @param alpha The alpha to use
     */
    public void setNavBarAlpha(float alpha) {
        if (navBarEnabled && Build.VERSION.SDK_INT >= 11) {
            navBarView.setAlpha(alpha);
        }
    }

    /**
     * Get the system bar configuration.
     *
     * @return The system bar configuration for the current device configuration.
     */
    public SystemBarConfig getConfig() {
        return config;
    }

    /**
     * Is tinting enabled for the system status bar?
     *
     * @return True if enabled, False otherwise.
     */
    public boolean isStatusBarVisible() {
        return statusBarVisible;
    }

    /**
     * Is tinting enabled for the system navigation bar?
     *
     * @return True if enabled, False otherwise.
     */
    public boolean isNavBarVisible() {
        return navBarVisible;
    }

    private void addStatusBarView(Context context, ViewGroup decorViewGroup) {

        statusBarView = new View(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, config.getStatusBarHeight());
        params.gravity = Gravity.TOP;


        if (navBarEnabled && !config.isTablet()) {
            // Status bar isn't full-width, so adjust status bar's width to accommodate nav bar.
            params.rightMargin = config.getNavBarWidth();
        }
        statusBarView.setLayoutParams(params);
        statusBarView.setBackgroundColor(TINT_COLOR);
        statusBarView.setVisibility(View.GONE);
        decorViewGroup.addView(statusBarView);
    }

    private void addNavBarView(Context context, ViewGroup decorViewGroup) {

        navBarView = new View(context);
        FrameLayout.LayoutParams params;
        if (config.isTablet()) {
            // On tablets and in portrait the nav bar is placed at the bottom,
            // otherwise it is placed on the right side.
            params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, config.getNavBarHeight());
            params.gravity = Gravity.BOTTOM;
        } else {
            params = new FrameLayout.LayoutParams(
                    config.getNavBarWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.RIGHT;
        }
        navBarView.setLayoutParams(params);
        navBarView.setBackgroundColor(TINT_COLOR);
        navBarView.setVisibility(View.GONE);
        decorViewGroup.addView(navBarView);
    }

    /**
     * Class which describes system bar sizing and other characteristics for the current
     * device configuration.
     *
     */
    public static class SystemBarConfig {

        private static final String actionBarSizeRes = StringDecoder.decode(new byte[]{}, new byte[]{});
        private static final String navBarHeightPortraitRes = StringDecoder.decode(new byte[]{}, new byte[]{});
        private static final String navBarHeightLandscapeRes = StringDecoder.decode(new byte[]{}, new byte[]{});
        private static final String statusBarHeightRes = StringDecoder.decode(new byte[]{}, new byte[]{});
        private static final String hasNavBarRes = StringDecoder.decode(new byte[]{}, new byte[]{});
        private final int statusBarHeight;
        private final int actionBarHeight;
        private final boolean hasNavBar;
        private final int navBarHeight;
        private final int navBarWidth;
        private final boolean portrait;
        private final float smallestWidthDp;
        private final boolean translucentStatus;
        private final boolean translucentNavigation;

        private SystemBarConfig(Activity activity, boolean translucentStatusBar, boolean traslucentNavBar) {
            Resources res = activity.getResources();
            portrait = res.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
            smallestWidthDp = computeSmallestWidthDp(activity);

            statusBarHeight = getDimensionFromResource(res, StringDecoder.decode(new byte[]{}, new byte[]{}));
            actionBarHeight = computeActionBarHeight(activity);
            navBarHeight = computeNavBarHeight(activity);
            navBarWidth = computeStatusBarHeight(activity);
            hasNavBar = navBarHeight > 0;

            translucentStatus = translucentStatusBar;
            translucentNavigation = traslucentNavBar;
        }

        private int computeActionBarHeight(Context context) {
            int result = 0;
            if (Build.VERSION.SDK_INT >= 14) {
                TypedValue tv = new TypedValue();
                context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true);
                result = TypedValue.complexToDimensionPixelSize(tv.data,
                        context.getResources().getDisplayMetrics());
            }
            return result;
        }

        private int computeNavBarHeight(Context context) {
            Resources res = context.getResources();
            int result = 0;
            if (Build.VERSION.SDK_INT >= 14) {
                if (checkHasNavBar(context)) {
                    return getDimensionFromResource(res,
                            portrait ? navBarHeightPortraitRes : navBarHeightLandscapeRes);
                }

            }
            return result;
        }

        private int computeStatusBarHeight(Context context) {
            Resources res = context.getResources();
            int result = 0;
            if (Build.VERSION.SDK_INT >= 14) {
                if (checkHasNavBar(context)) {
                    return getDimensionFromResource(res, statusBarHeightRes);
                }

            }
            return result;
        }

        private boolean checkHasNavBar(Context context) {
            Resources res = context.getResources();
            int id = res.getIdentifier(hasNavBarRes, StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (id != 0) {
                boolean hasNav = res.getBoolean(id);
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(navBarFlag)) {
                    hasNav = false;
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(navBarFlag)) {
                    hasNav = true;
                }
                return hasNav;
            }
            return !ViewConfiguration.get(context).hasPermanentMenuKey();
        }

        private int getDimensionFromResource(Resources res, String key) {
            int dim;
            int id = res.getIdentifier(key, StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            dim = id > 0 ? res.getDimensionPixelSize(id) : 0;
            return dim;
        }

        private float computeSmallestWidthDp(Activity activity) {
            DisplayMetrics dm = new DisplayMetrics();
            if (Build.VERSION.SDK_INT >= 16) {
                activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
            } else {
                activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            }
            return Math.min(dm.widthPixels / dm.density, dm.heightPixels / dm.density);
        }

        /**
         * Should a navigation bar appear at the bottom of the screen in the current
         * device configuration? A navigation bar may appear on the right side of
         * the screen in certain configurations.
         *
         * @return True if navigation should appear at the bottom of the screen, False otherwise.
         */
        public boolean isTablet() {
            return (smallestWidthDp >= 600) || portrait;
        }

        /**
         * Get the height of the system status bar.
         *
         * @return The height of the status bar (in pixels).
         */
        public int getStatusBarHeight() {
            return statusBarHeight;
        }

        /**
         * Get the height of the action bar.
         *
         * @return The height of the action bar (in pixels).
         */
        public int getActionBarHeight() {
            return actionBarHeight;
        }

        /**
         * Does this device have a system navigation bar?
         *
         * @return True if this device uses soft key navigation, False otherwise.
         */
        public boolean hasNavBar() {
            return hasNavBar;
        }

        /**
         * Get the height of the system navigation bar.
         *
         * @return The height of the navigation bar (in pixels). If the device does not have
         * soft navigation keys, this will always return 0.
         */
        public int getNavBarHeight() {
            return navBarHeight;
        }

        /**
         * Get the width of the system navigation bar when it is placed vertically on the screen.
         *
         * @return The width of the navigation bar (in pixels). If the device does not have
         * soft navigation keys, this will always return 0.
         */
        public int getNavBarWidth() {
            return navBarWidth;
        }

        /**
         * Get the layout inset for any system UI that appears at the top of the screen.
         *
         * @param withActionBar True to include the height of the action bar, False otherwise.
         * @return The layout inset (in pixels).
         */
        public int getPixelInsetTop(boolean withActionBar) {
            return (translucentStatus ? statusBarHeight : 0) + (withActionBar ? actionBarHeight : 0);
        }

        /**
         * Get the layout inset for any system UI that appears at the bottom of the screen.
         *
         * @return The layout inset (in pixels).
         */
        public int getNavBarInsetBottom() {
            return translucentNavigation && isTablet() ? navBarHeight : 0;
        }

        /**
         * Get the layout inset for any system UI that appears at the right of the screen.
         *
         * @return The layout inset (in pixels).
         */
        public int getNavBarInsetRight() {
            return translucentNavigation && !isTablet() ? navBarWidth : 0;
        }
    }
}
