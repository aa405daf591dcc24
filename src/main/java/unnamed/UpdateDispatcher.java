/*
 * Passes each download event to two listeners: the config's own listener and a dialog listener
 * created on the first onStart. setConfig must be called before onStart, and setUpdateResult
 * should be called before it too, because the dialog is built from both. Exceptions thrown by
 * listeners in start, progress and complete are sent to onError, which catches and prints its own
 * failures. installUpdate posts a runnable that either shows the install task's dialog or starts
 * the install directly.
 */
package unnamed;

import android.app.Activity;

import java.io.File;

public final class UpdateDispatcher implements DownloadListener {
    private DownloadListener primaryCallback;
    private DownloadListener dialogCallback;
    private UpdateConfig config;
    private UpdateInfo updateResult;

    public void setConfig(UpdateConfig config) {
        this.config = config;
        // The listener is captured when the config is set, so a later change to the config's
        // listener is not seen.
        primaryCallback = config.getListener();
    }

    public void setUpdateResult(UpdateInfo updateInfo) {
        updateResult = updateInfo;
    }

    @Override
    public void onStart() {
        try {
            if (primaryCallback != null) {
                primaryCallback.onStart();
            }
            // Returns the existing dialog listener if one is already set, so a repeated onStart
            // does not show a second dialog.
            DownloadListener dialogListener = createDelegate();
            this.dialogCallback = dialogListener;
            if (dialogCallback != null) {
                dialogCallback.onStart();
            }
        } catch (Throwable e) {
            onError(e);
        }
    }

    private DownloadListener createDelegate() {
        // A dialog listener is only created when the strategy's shouldCheck returns true and
        // l1I1.li1llI1ll accepts the current activity; otherwise the result stays null.
        if (dialogCallback == null && config.getStrategy().shouldCheck()) {
            Activity activity = org.lzh.framework.updatepluginlib.util.li1llI1ll.li1llI1ll().l();
            if (org.lzh.framework.updatepluginlib.util.l1I1.li1llI1ll(activity)) {
                dialogCallback = config.getDialogFactory().create(config, updateResult).show(updateResult, activity);
            }
        }
        return dialogCallback;
    }

    @Override
    public void onComplete(File file) {
        try {
            if (primaryCallback != null) {
                primaryCallback.onComplete(file);
            }
            if (dialogCallback != null) {
                dialogCallback.onComplete(file);
            }
        } catch (Throwable e) {
            onError(e);
        }
    }

    public void installUpdate(final File file) {
        final UpdateConfig currentConfig = config;
        // updateResult is read when the runnable runs, not when it is posted.
        org.lzh.framework.updatepluginlib.util.l1I1.li1llI1ll().post(new Runnable() {
            @Override
            public void run() {
                BaseUpdateTask task = currentConfig.getInstallTask();
                task.setConfig(currentConfig);
                task.setUpdateInfo(updateResult);
                task.setFile(file);
                Activity a = org.lzh.framework.updatepluginlib.util.li1llI1ll.li1llI1ll().l();

                // The dialog is shown only when the activity passes the check and the strategy is
                // not silent; in every other case the install starts at once.
                if (org.lzh.framework.updatepluginlib.util.l1I1.li1llI1ll(a) && !config.getStrategy().isSilent()) {
                    org.lzh.framework.updatepluginlib.util.illIIl.li1llI1ll(task.createDialog(a));
                } else {
                    task.startUpdate();
                }
            }
        });
    }

    @Override
    public void onProgress(long current, long total) {
        try {
            if (primaryCallback != null) {
                primaryCallback.onProgress(current, total);
            }
            if (dialogCallback != null) {
                dialogCallback.onProgress(current, total);
            }
        } catch (Throwable e) {
            onError(e);
        }
    }

    @Override
    public void onError(Throwable e) {
        try {
            if (primaryCallback != null) {
                primaryCallback.onError(e);
            }
            if (dialogCallback != null) {
                dialogCallback.onError(e);
            }
        } catch (Throwable th) {
            // Failures inside error listeners are printed and swallowed, so onError never throws
            // to its caller.
            th.printStackTrace();
        }
    }
}
