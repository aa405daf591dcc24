package com.liulishuo.filedownloader;

import android.util.SparseArray;

/**
 * Stand-in for a class of FileDownloader (com.liulishuo.filedownloader) as the app's shrunk copy names it.
 * The registry serves FileDownloader 1.7.7 under its own class names, which these obfuscated names do not match.
 * This one: the list of running tasks (FileDownloadList); in this stand-in no download engine adds to it.
 */
public class lIIIiiI {
    private static final lIIIiiI INSTANCE = new lIIIiiI();
    private final SparseArray<li1llI1ll.l> running = new SparseArray<>();

    public static lIIIiiI li1llI1ll() {
        return INSTANCE;
    }

    /** 按任务 id 取正在运行的任务，没有时为 null */
    public synchronized li1llI1ll.l l(int id) {
        return running.get(id);
    }
}
