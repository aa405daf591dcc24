package com.liulishuo.filedownloader;

import com.liulishuo.filedownloader.model.FileDownloadModel;

/**
 * Stand-in for a class of FileDownloader (com.liulishuo.filedownloader) as the app's shrunk copy names it.
 * The registry serves FileDownloader 1.7.7 under its own class names, which these obfuscated names do not match.
 * This one: the download status checker (IThreadPoolMonitor).
 */
public interface iIl1ii1iI {
    /** 这个任务是否正在下载 */
    boolean li1llI1ll(FileDownloadModel model);

    /** 用同一临时文件在下载的另一个任务的 id，没有时为 0 */
    int li1llI1ll(String tempFilePath, int excludeId);
}
