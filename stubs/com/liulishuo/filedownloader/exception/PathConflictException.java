package com.liulishuo.filedownloader.exception;

/**
 * Stand-in for a class of FileDownloader (com.liulishuo.filedownloader) as the app's shrunk copy names it.
 * The registry serves FileDownloader 1.7.7 under its own class names, which these obfuscated names do not match.
 * This one: two tasks writing the same temp file.
 */
public class PathConflictException extends IllegalAccessException {
    public PathConflictException(int anotherSamePathTaskId, String conflictPath, String targetPath) {
        super("There is an another running task(" + anotherSamePathTaskId + ") with the same downloading path("
                + conflictPath + "), because of they are with the same target-file-path(" + targetPath + ")");
    }
}
