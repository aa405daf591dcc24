package com.liulishuo.filedownloader;

/**
 * Stand-in for a class of FileDownloader (com.liulishuo.filedownloader) as the app's shrunk copy names it.
 * The registry serves FileDownloader 1.7.7 under its own class names, which these obfuscated names do not match.
 * This one: the download task (BaseDownloadTask).
 */
public interface li1llI1ll {
    /** 任务 id */
    int lIIIiiI();

    /** 任务状态 */
    byte iIl1ii1iI();

    /** 已下载的字节数 */
    int lilIii();

    /** 总字节数 */
    int lIIIiIl();

    /** 正在运行的任务（IRunningTask） */
    interface l {
        /** 原始任务 */
        li1llI1ll li1i1();
    }
}
