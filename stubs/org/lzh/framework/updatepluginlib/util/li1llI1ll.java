package org.lzh.framework.updatepluginlib.util;

import android.app.Activity;
import android.content.Context;

import com.syvetor.basis.utils.ActivityStackManager;
import com.syvetor.basis.utils.AppHelper;

/**
 * Stand-in for a utility of the update library (org.lzh.framework.updatepluginlib, UpdatePlugin) as the app's shrunk
 * copy names it; no registry serves the library.
 * This one: ActivityManager, the top activity and the application context; here taken from the app's own
 * activity stack (ActivityStackManager) and AppHelper.
 */
public class li1llI1ll {
    private static final li1llI1ll INSTANCE = new li1llI1ll();

    public static li1llI1ll li1llI1ll() {
        return INSTANCE;
    }

    /** 当前在前台的 activity */
    public Activity l() {
        return ActivityStackManager.getInstance().getCurrentActivity();
    }

    /** 应用的 Context */
    public Context illIIl() {
        return AppHelper.getApplication();
    }
}
