/*
 * Holds a progress notification's id, title, text, max and progress, plus a pending and a current
 * status, and leaves building and showing it to subclasses through postNotification. Each post
 * reports whether pending differs from current, then copies pending into current; update stores
 * new progress values and posts with trigger set.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;

public abstract class NotificationBase {
    private int progress;
    private int max;
    /**
     * 通知 id
     */
    private int notificationId;
    /**
     * 通知标题
     */
    private String title;
    /**
     * 通知内容
     */
    private String text;

    private NotificationManager manager;

    /**
     * Desired status, set through setPendingStatus or assignPendingStatus; it reaches
     * currentStatus only when post commits it.
     */
    private int pendingStatus = 0;

    private int currentStatus = 0;


    public NotificationBase(int id, String title, String text) {
        this.notificationId = id;
        this.title = title;
        this.text = text;
    }

    public abstract void postNotification(boolean isStateChange, int commitStatus, boolean trigger);

    public void post(boolean trigger) {
        // 先判断状态是否变化,再提交状态
        postNotification(hasStatusChanged(), commitStatus(), trigger);
    }

    public void update(int max, int progress) {
        this.max = max;
        this.progress = progress;
        post(true);
    }

    public void setPendingStatus(int pendingStatus) {
        this.pendingStatus = pendingStatus;
    }

    /**
     * 取消通知
     */
    public void cancel2() {
        // Uses the id held now, so changing it with setNotificationId after posting leaves the
        // earlier notification shown.
        getNotificationManager().cancel(notificationId);
    }

    protected NotificationManager getNotificationManager() {
        // Fetched on first use from DownloadHelper's application context, then reused.
        if (manager == null) {
            manager = (NotificationManager) DownloadHelper.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return manager;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int commitStatus() {
        return currentStatus = pendingStatus;
    }

    public void assignPendingStatus(int pendingStatus) {
        this.pendingStatus = pendingStatus;
    }

    public int getCurrentStatus() {
        return currentStatus;
    }

    public boolean hasStatusChanged() {
        return currentStatus != pendingStatus;
    }
}
