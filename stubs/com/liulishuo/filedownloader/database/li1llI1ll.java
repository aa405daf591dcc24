package com.liulishuo.filedownloader.database;

/**
 * Stand-in for a class of FileDownloader (com.liulishuo.filedownloader) as the app's shrunk copy names it.
 * The registry serves FileDownloader 1.7.7 under its own class names, which these obfuscated names do not match.
 * This one: the task database (FileDownloadDatabase); nothing is read from it here.
 */
public interface li1llI1ll {
}
