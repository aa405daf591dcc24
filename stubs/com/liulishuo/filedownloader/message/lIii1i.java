package com.liulishuo.filedownloader.message;

import java.io.File;

/**
 * Stand-in for a class of FileDownloader (com.liulishuo.filedownloader) as the app's shrunk copy names it.
 * The registry serves FileDownloader 1.7.7 under its own class names, which these obfuscated names do not match.
 * This one: the maker of status messages (MessageSnapshotTaker).
 */
public class lIii1i {
    /** 旧文件可直接使用 */
    public static Snapshot li1llI1ll(int id, File oldFile, boolean flowDirectly) {
        return new Snapshot(id, -3, oldFile.length(), oldFile.length(), null);
    }

    /** 任务已在下载 */
    public static Snapshot li1llI1ll(int id, long soFarBytes, long totalBytes, boolean flowDirectly) {
        return new Snapshot(id, 3, soFarBytes, totalBytes, null);
    }

    /** 任务出错 */
    public static Snapshot li1llI1ll(int id, long soFarBytes, Throwable throwable) {
        return new Snapshot(id, -1, soFarBytes, 0, throwable);
    }

    /** 一条状态消息（MessageSnapshot） */
    public static class Snapshot {
        public final int id;
        public final int status;
        public final long soFarBytes;
        public final long totalBytes;
        public final Throwable throwable;

        Snapshot(int id, int status, long soFarBytes, long totalBytes, Throwable throwable) {
            this.id = id;
            this.status = status;
            this.soFarBytes = soFarBytes;
            this.totalBytes = totalBytes;
            this.throwable = throwable;
        }
    }
}
