package com.liulishuo.filedownloader;

/**
 * Stand-in for a class of FileDownloader (com.liulishuo.filedownloader) as the app's shrunk copy names it.
 * The registry serves FileDownloader 1.7.7 under its own class names, which these obfuscated names do not match.
 * This one: the download listener (FileDownloadListener); each callback does nothing unless overridden.
 */
public abstract class II1i {
    /** pending */
    protected void li1llI1ll(li1llI1ll task, int soFarBytes, int totalBytes) {
    }

    /** started */
    protected void li1llI1ll(li1llI1ll task) {
    }

    /** progress */
    protected void l(li1llI1ll task, int soFarBytes, int totalBytes) {
    }

    /** retry */
    protected void li1llI1ll(li1llI1ll task, Throwable ex, int retryingTimes, int soFarBytes) {
    }

    /** completed */
    protected void illIIl(li1llI1ll task) {
    }

    /** paused */
    protected void illIIl(li1llI1ll task, int soFarBytes, int totalBytes) {
    }

    /** error */
    protected void li1llI1ll(li1llI1ll task, Throwable e) {
    }

    /** warn */
    protected void lIii1i(li1llI1ll task) {
    }

    /** block complete */
    protected void l(li1llI1ll task) {
    }
}
