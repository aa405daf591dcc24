/*
 * Runnable base class for fetching an update file. run asks the configured file downloader for a
 * file and hands it to the install handler. When the handler says to install, the file goes
 * straight to installUpdate. Otherwise the file is recorded in a static map shared by all tasks,
 * and the subclass's download method fetches it, reporting through notifyProgress, notifySuccess
 * or notifyFailure. setUpdateInfo and setDownloader must be called before run, because run
 * dereferences both without checks.
 */
package unnamed;

import org.lzh.framework.updatepluginlib.util.l1I1;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public abstract class DownloadTask implements Runnable {
    private static Map<DownloadTask, File> activeFiles = new HashMap<>();
    private UpdateDispatcher callback;

    protected UpdateConfig downloader;
    protected UpdateInfo updateInfo;

    public final void setUpdateInfo(UpdateInfo updateInfo) {
        this.updateInfo = updateInfo;
    }

    public final void setDownloader(UpdateConfig downloader) {
        this.downloader = downloader;
    }

    public final void setCallback(UpdateDispatcher callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Any Throwable, including the duplicate-file RuntimeException from registerFile, ends up
        // in notifyFailure rather than escaping the thread.
        try {
            File file = downloader.getFileDownloader().downloadFile(updateInfo, downloader);
            downloader.getInstallHandler().handle(updateInfo, file);
            if (downloader.getInstallHandler().shouldInstall()) {
                callback.installUpdate(file);
            } else {
                registerFile(file);

                notifyStart();
                String url = updateInfo.getUpdateUrl();
                file.getParentFile().mkdirs();
                download(url, file);
            }
        } catch (Throwable t) {
            notifyFailure(t);
        }
    }

    private void registerFile(File file) {
        // containsValue compares entries with File.equals, so two tasks targeting the same path
        // clash. The entry is keyed by task so that notifySuccess and notifyFailure can remove it.
        if (activeFiles.containsValue(file)) {
            throw new RuntimeException(String.format("You can not download the same file using multiple download tasks simultaneously，the file path is %s", file.getAbsolutePath()));
        }
        activeFiles.put(this, file);
    }

    protected final void notifyStart() {
        if (callback == null) return;
        l1I1.li1llI1ll().post(new Runnable() {
            @Override
            public void run() {
                // Checked again inside the posted runnable because setCallback may set the
                // callback to null between posting and running.
                if (callback == null) return;
                callback.onStart();
            }
        });
    }

    protected final void notifyProgress(final long current, final long total) {
        if (callback == null) return;
        l1I1.li1llI1ll().post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) return;
                callback.onProgress(current, total);
            }
        });
    }

    protected final void notifySuccess(final File file) {
        try {
            // The install handler's finish runs first; if it throws, the task reports failure
            // instead of success and never posts onComplete.
            downloader.getInstallHandler().finish();
        } catch (Exception e) {
            notifyFailure(e);
            return;
        }

        if (callback == null) return;
        l1I1.li1llI1ll().post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) return;
                callback.onComplete(file);
                callback.installUpdate(file);
                activeFiles.remove(DownloadTask.this);
            }
        });
    }

    protected final void notifyFailure(final Throwable t) {
        if (callback == null) return;
        l1I1.li1llI1ll().post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) return;
                callback.onError(t);
                activeFiles.remove(DownloadTask.this);
            }
        });
    }

    protected abstract void download(String url, File dest) throws Exception;

}
