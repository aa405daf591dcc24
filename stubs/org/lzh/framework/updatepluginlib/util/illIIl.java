package org.lzh.framework.updatepluginlib.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Stand-in for a utility of the update library (org.lzh.framework.updatepluginlib, UpdatePlugin) as the app's shrunk
 * copy names it; no registry serves the library.
 * This one: SafeDialogHandle, shows a dialog only while its activity is alive.
 */
public class illIIl {
    public static void li1llI1ll(Dialog dialog) {
        if (dialog == null || dialog.isShowing()) {
            return;
        }
        Context context = dialog.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity && !l1I1.li1llI1ll((Activity) context)) {
            return;
        }
        dialog.show();
    }
}
