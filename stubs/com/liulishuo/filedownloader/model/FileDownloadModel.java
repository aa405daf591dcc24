package com.liulishuo.filedownloader.model;

/**
 * Stand-in for a class of FileDownloader (com.liulishuo.filedownloader) as the app's shrunk copy names it.
 * The registry serves FileDownloader 1.7.7 under its own class names, which these obfuscated names do not match.
 * This one: a task's stored record (FileDownloadModel).
 */
public class FileDownloadModel {
    private long soFar;
    private long total;

    /** 已下载的字节数 */
    public long l11i() {
        return soFar;
    }

    /** 总字节数 */
    public long ll1l11l() {
        return total;
    }
}
