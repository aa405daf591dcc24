package org.lzh.framework.updatepluginlib.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for a utility of the update library (org.lzh.framework.updatepluginlib, UpdatePlugin) as the app's shrunk
 * copy names it; no registry serves the library.
 * This one: Utils, the main-thread handler and whether an activity can still show a dialog.
 */
public class l1I1 {
    private static Handler mainHandler;

    public static synchronized Handler li1llI1ll() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /** activity 还在且没有结束 */
    public static boolean li1llI1ll(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
