/*
 * Static helpers that check a download request against existing state and, when a check matches,
 * push one message snapshot into MessageSnapshotFlow and return true so the caller can stop;
 * otherwise they return false and emit nothing. The checks are: a file already exists at the given
 * path, a thread-pool monitor reports the model as downloading, or the monitor finds another
 * running task using the same temporary path. The class also keeps an application Context in a
 * static field and declares callback interfaces for opening connections, reading files, supplying
 * the download database and resolving result codes.
 */
package unnamed;

import android.content.Context;

import com.liulishuo.filedownloader.IThreadPoolMonitor;
import com.liulishuo.filedownloader.database.FileDownloadDatabase;
import com.liulishuo.filedownloader.exception.PathConflictException;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.message.MessageSnapshotTaker;
import com.liulishuo.filedownloader.model.FileDownloadModel;

import java.io.File;
import java.io.IOException;

public class DownloadHelper {

    /**
     * Shared by every caller. It is null until setAppContext runs, and each later call replaces
     * it.
     */
    private static Context appContext;

    public static void setAppContext(Context context){
        appContext = context;
    }

    public static Context getAppContext(){
        return appContext;
    }

    public interface StreamOpener {
        HttpConnection open(String url) throws IOException;
    }

    public interface FileAccessor {
        Channel read(File file) throws IOException;
        boolean isReady();
    }

    public interface DatabaseProvider {
        FileDownloadDatabase getDatabase();
    }

    public interface ResultCodeResolver {
        int resolveCode(int id, String url, String targetPath, boolean acceptPartial);
        int resolveRetryCode(String url, String targetPath, boolean acceptPartial);
    }

    public interface ResultCodeHandler {
        int resolveCode(int id, String url, String targetPath, long totalBytes);
    }

    /**
     * The url argument is used directly as a file path. The method returns true only when retry is
     * false, url is non-null and that file exists, and then emits a reusable-old-file snapshot
     * carrying acceptPartial. A retrying caller always gets false, so an existing file never
     * short-circuits a retry.
     */
    public static boolean notifyIfFileExists(int id, final String url, final boolean retry,
                                             final boolean acceptPartial) {
        if (retry) {
            return false;
        }
        if (url == null) {
            return false;
        }
        final File existingFile = new File(url);
        if (!existingFile.exists()) {
            return false;
        }

        // file exists
        MessageSnapshotFlow.getImpl().inflow(
                MessageSnapshotTaker.catchCanReusedOldFile(id, existingFile, acceptPartial)
        );
        return true;
    }

    /**
     * downloadStatusChecker is called without a null check, so it must be non-null. When it
     * reports the model as downloading, a warn snapshot with the model's current soFar and total
     * byte counts is emitted and true is returned.
     */
    public static boolean notifyIfDownloadFinished(int id, final FileDownloadModel model,
                                                   final IThreadPoolMonitor
                                                           downloadStatusChecker,
                                                   final boolean acceptPartial) {
        // check status
        if (downloadStatusChecker.isDownloading(model)) {
            MessageSnapshotFlow.getImpl().inflow(
                    MessageSnapshotTaker.catchWarn(
                            id,
                            model.getSoFar(),
                            model.getTotal(),
                            acceptPartial
                    )
            );
            return true;
        }
        return false;
    }

    public static boolean notifyIfPathConflict(final int id, final long finalSoFarBytes,
                                               final String url, final String targetPath,
                                               final IThreadPoolMonitor
                                                       downloadStatusChecker) {
        // If either value is null the monitor is never consulted and no conflict is reported.
        if (targetPath == null || url == null) {
            return false;
        }
        // The lookup receives only url and id. A nonzero result is the id of the conflicting task
        // and zero means no conflict; targetPath is used only in the exception that is sent.
        final int conflictId = downloadStatusChecker.findRunningTaskIdBySameTempPath(url, id);
        if (conflictId != 0) {
            MessageSnapshotFlow.getImpl().inflow(
                    MessageSnapshotTaker.catchException(id, finalSoFarBytes,
                            new PathConflictException(conflictId, url, targetPath)));
            return true;
        }
        return false;
    }

}
