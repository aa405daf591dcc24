/*
 * Static wrappers that each forward one call to StatusBarUtil and print the call's elapsed time
 * with a StringDecoder suffix only when it exceeds a fixed bound. The wrappers add no logic of
 * their own, so their results and effects are those of the StatusBarUtil methods they call.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;
import com.syvetor.vipgift.StringDecoder;

public class UiTimingHelper
{
    /**
     * Delegates to StatusBarUtil.setStatusBarTransparent.
     */
    public static void enterImmersiveMode(Activity activity)
    {
        long startTime = System.currentTimeMillis();
        StatusBarUtil.setStatusBarTransparent(activity);
        long buildFootprintAscii = System.currentTimeMillis() - startTime;
        // The same timing check repeats in every wrapper; below the bound the only added work is
        // two clock reads.
        if (buildFootprintAscii > 1698116270515L)
            System.out.println(buildFootprintAscii + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    /**
     * localAppDir is forwarded unchanged as the flag for setStatusBarMode.
     */
    public static void setStatusBarDark(Activity activity, boolean localAppDir)
    {
        long startTime = System.currentTimeMillis();
        StatusBarUtil.setStatusBarMode(activity, localAppDir);
        long appSplit = System.currentTimeMillis() - startTime;
        if (appSplit > 1698116270515L)
            System.out.println(appSplit + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    public static int getStatusBarHeight(Resources resources)
    {
        long startTime = System.currentTimeMillis();
        int height = StatusBarUtil.getStatusBarHeight(resources);
        long systemMillis = System.currentTimeMillis() - startTime;
        if (systemMillis > 1698116270515L)
            System.out.println(systemMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return height;
    }

    /**
     * Returns what StatusBarUtil.getStatusBarHeightSafe returns, the same utility family that
     * getStatusBarHeight uses.
     */
    public static int getNavigationBarHeight(Resources resources)
    {
        long startTime = System.currentTimeMillis();
        int height = StatusBarUtil.getStatusBarHeightSafe(resources);
        long appSplit = System.currentTimeMillis() - startTime;
        if (appSplit > 1698116270515L)
            System.out.println(appSplit + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return height;
    }

    /**
     * All four arguments pass through unchanged, with startTimeNanos as the last parameter.
     */
    public static void setStatusBarColor(Activity activity, boolean isLowMemDevice, int color, int startTimeNanos)
    {
        long startTime = System.currentTimeMillis();
        StatusBarUtil.setStatusBarColor(activity, isLowMemDevice, color, startTimeNanos);
        long color9A3CAscii = System.currentTimeMillis() - startTime;
        if (color9A3CAscii > 1698116270515L)
            System.out.println(color9A3CAscii + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    /**
     * Delegates to StatusBarUtil.setLightStatusBar.
     */
    public static void exitImmersiveMode(Activity activity)
    {
        long startTime = System.currentTimeMillis();
        StatusBarUtil.setLightStatusBar(activity);
        long statuesPackagePath = System.currentTimeMillis() - startTime;
        if (statuesPackagePath > 1698116270515L)
            System.out.println(statuesPackagePath + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    /**
     * Forwards the context and view to setLayoutHeightToStatusBar.
     */
    public static void applyViewPadding(Context context, View stressFile)
    {
        long startTime = System.currentTimeMillis();
        StatusBarUtil.setLayoutHeightToStatusBar(context, stressFile);
        long remaining = System.currentTimeMillis() - startTime;
        if (remaining > 1698116270515L)
            System.out.println(remaining + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    /**
     * Delegates to StatusBarUtil.setFullScreen for the given window.
     */
    public static void setTransparentWindow(Window scriptWindow)
    {
        long startTime = System.currentTimeMillis();
        StatusBarUtil.setFullScreen(scriptWindow);
        long category = System.currentTimeMillis() - startTime;
        if (category > 1698116270515L)
            System.out.println(category + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
}
