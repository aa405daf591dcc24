package unnamed;

import android.content.Context;

import com.liulishuo.filedownloader.exception.PathConflictException;
import com.liulishuo.filedownloader.model.FileDownloadModel;

import java.io.File;
import java.io.IOException;

public class DownloadHelper {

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
        com.liulishuo.filedownloader.database.li1llI1ll getDatabase();
    }

    public interface ResultCodeResolver {
        int resolveCode(int id, String url, String targetPath, boolean acceptPartial);
        int resolveRetryCode(String url, String targetPath, boolean acceptPartial);
    }

    public interface ResultCodeHandler {
        int resolveCode(int id, String url, String targetPath, long totalBytes);
    }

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
        com.liulishuo.filedownloader.message.illIIl.li1llI1ll().li1llI1ll(
                com.liulishuo.filedownloader.message.lIii1i.li1llI1ll(id, existingFile, acceptPartial)
        );
        return true;
    }

    public static boolean notifyIfDownloadFinished(int id, final FileDownloadModel model,
                                                   final com.liulishuo.filedownloader.iIl1ii1iI
                                                           downloadStatusChecker,
                                                   final boolean acceptPartial) {
        // check status
        if (downloadStatusChecker.li1llI1ll(model)) {
            com.liulishuo.filedownloader.message.illIIl.li1llI1ll().li1llI1ll(
                    com.liulishuo.filedownloader.message.lIii1i.li1llI1ll(
                            id,
                            model.l11i(),
                            model.ll1l11l(),
                            acceptPartial
                    )
            );
            return true;
        }
        return false;
    }

    public static boolean notifyIfPathConflict(final int id, final long finalSoFarBytes,
                                               final String url, final String targetPath,
                                               final com.liulishuo.filedownloader.iIl1ii1iI
                                                       downloadStatusChecker) {
        if (targetPath == null || url == null) {
            return false;
        }
        final int conflictId = downloadStatusChecker.li1llI1ll(url, id);
        if (conflictId != 0) {
            com.liulishuo.filedownloader.message.illIIl.li1llI1ll().li1llI1ll(
                    com.liulishuo.filedownloader.message.lIii1i.li1llI1ll(id, finalSoFarBytes,
                            new PathConflictException(conflictId, url, targetPath)));
            return true;
        }
        return false;
    }

}
