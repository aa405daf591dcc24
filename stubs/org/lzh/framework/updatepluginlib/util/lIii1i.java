package org.lzh.framework.updatepluginlib.util;

import android.content.Context;

import com.syvetor.basis.utils.AppHelper;

/**
 * Stand-in for a utility of the update library (org.lzh.framework.updatepluginlib, UpdatePlugin) as the app's shrunk
 * copy names it; no registry serves the library.
 * This one: UpdatePreference, remembers the version codes the user chose to ignore.
 */
public class lIii1i {
    private static final String PREFS = "update_preference";
    private static final String KEY_IGNORE = "ignoreVersions";

    public static void li1llI1ll(int versionCode) {
        Context context = AppHelper.getApplication();
        if (context == null) {
            return;
        }
        android.content.SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        java.util.Set<String> ignored = new java.util.HashSet<>(prefs.getStringSet(KEY_IGNORE, new java.util.HashSet<>()));
        ignored.add(String.valueOf(versionCode));
        prefs.edit().putStringSet(KEY_IGNORE, ignored).apply();
    }
}
