/*
 * Callbacks for a file download: start, byte progress, finished file, or failure.
 */
package unnamed;

import java.io.File;

public interface DownloadListener {
    void onStart();
    void onProgress(long current, long total);
    void onComplete(File file);
    void onError(Throwable throwable);
}
