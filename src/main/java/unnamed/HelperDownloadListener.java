/*
 * Bridges download-library callbacks to a shared TaskStore. When a task goes pending, a
 * subclass-built NotificationBase handler is stored, and then start, retry and progress callbacks
 * push status and byte counts into the store. Completion, pause and error all end the task: its
 * final status is written, its handler is removed, and the handler is posted unless tryHandleTask
 * claims it. A handler exists at finish only if dispatchTask ran earlier for that task id and
 * createHandler returned non-null. shouldIgnore gates every entry point.
 */
package unnamed;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadList;
import com.liulishuo.filedownloader.FileDownloadListener;

/**
 * 可复用的下载监听器基类
 *
 *  1. 调用 {@link #dispatchTask(BaseDownloadTask)} 创建 handler 并存入 helper
 *  2. 后续进度/状态更新由回调自动同步到 helper
 *  3. 任务结束时从 helper 取出，交给 {@link #tryHandleTask} → 未处理则 {@code post()}
 */
public abstract class HelperDownloadListener extends FileDownloadListener {

    private final TaskStore helper;

    public HelperDownloadListener(TaskStore helper) {
        // The store is required up front because every callback writes to it without a null check.
        if (helper == null) {
            throw new IllegalArgumentException("helper must not be null!");
        }
        this.helper = helper;
    }

    public TaskStore getHelper() {
        return helper;
    }

    /**
     * 通过下载 ID 调用 {@link #dispatchTask(BaseDownloadTask)}
     */
    public void dispatchTaskById(int downloadId) {
        // An id of zero returns before any lookup.
        if (downloadId == 0) {
            return;
        }
        BaseDownloadTask.IRunningTask runningTask = FileDownloadList.getImpl().get(downloadId);
        // Tasks no longer in the running list are skipped silently.
        if (runningTask != null) {
            dispatchTask(runningTask.getOrigin());
        }
    }

    /**
     * 创建 handler 并存入 helper
     */
    public void dispatchTask(BaseDownloadTask task) {
        if (shouldIgnore(task)) {
            return;
        }
        NotificationBase handler = createHandler(task);
        // When createHandler returns null, nothing is stored, and the later remove for this id has
        // nothing to hand back.
        if (handler != null) {
            helper.put(handler);
        }
    }

    /**
     * 任务结束时调用，
     * 内部自动从 helper 取出对应 handler，
     * 先交给 {@link #tryHandleTask(BaseDownloadTask, NotificationBase)} 处理，
     * 如果子类未处理（返回 false），则调用 {@code handler.post(false)} 发送通知。
     */
    public void onTaskFinished(BaseDownloadTask task) {
        if (shouldIgnore(task)) {
            return;
        }
        // The final status is written before the handler is removed, so the store records how the
        // task ended even though it stops holding the handler.
        helper.setTaskState(task.getId(), task.getStatus());
        NotificationBase handler = helper.remove(task.getId());
        // The handler may be null here, either because no handler was stored for this id or
        // because it was already removed; subclasses receive that null as is, and post is only
        // called on a non-null handler.
        if (!tryHandleTask(task, handler)) {
            if (handler != null) {
                handler.post(false);
            }
        }
    }

    /**
     * 同步 task 状态到 helper
     */
    public void onTaskStarted(BaseDownloadTask task) {
        if (shouldIgnore(task)) {
            return;
        }
        helper.setTaskState(task.getId(), task.getStatus());
    }

    /**
     * 同步进度到 helper
     */
    public void onTaskProgress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        if (shouldIgnore(task)) {
            return;
        }
        // The byte counts come from the task's own small-file counters, not from the callback
        // parameters.
        helper.updateTask(task.getId(), task.getSmallFileSoFarBytes(), task.getSmallFileTotalBytes());
    }

    // ========== FileDownloader 回调 ==========

    /**
     * 自动调用 dispatchTask 并同步状态
     */
    @Override
    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        // The handler is stored before the state sync, so the store already holds it when the
        // first status arrives.
        dispatchTask(task);
        onTaskStarted(task);
    }

    @Override
    protected void started(BaseDownloadTask task) {
        super.started(task);
        onTaskStarted(task);
    }

    /**
     * 同步进度到 helper
     */
    @Override
    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        onTaskProgress(task, soFarBytes, totalBytes);
    }

    @Override
    protected void retry(BaseDownloadTask task, Throwable ex, int retryingTimes, int soFarBytes) {
        super.retry(task, ex, retryingTimes, soFarBytes);
        // A retry reuses the start path so the store sees the task's current status again.
        onTaskStarted(task);
    }

    /**
     * 自动从 helper 取出 handler 触发通知
     */
    @Override
    protected void completed(BaseDownloadTask task) {
        onTaskFinished(task);
    }

    /**
     * 触发任务结束回调
     */
    @Override
    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        // A pause is handled like completion: the handler is removed and posted. To be tracked
        // again, the task needs a new dispatch.
        onTaskFinished(task);
    }

    /**
     * 任务错误，触发任务结束回调
     */
    @Override
    protected void error(BaseDownloadTask task, Throwable e) {
        onTaskFinished(task);
    }

    /**
     * Warnings leave the store untouched.
     */
    @Override
    protected void warn(BaseDownloadTask task) {

    }

    @Override
    protected void blockComplete(BaseDownloadTask task) {

    }

    /**
     * 子类实现：为给定的下载任务创建一个新的业务对象。
     *
     * @param task 下载任务
     * @return 业务对象，如果不需要则返回 null
     */
    protected abstract NotificationBase createHandler(BaseDownloadTask task);

    /**
     * 子类可重写：判断是否忽略该任务
     *
     * @return true 表示忽略，此时不会发给 helper
     */
    protected boolean shouldIgnore(BaseDownloadTask task) {
        // By default nothing is ignored, so every task reaches the store.
        return false;
    }

    /**
     * 任务结束时由子类重写处理，返回 true 表示已处理，默认返回 {@code false}
     */
    protected boolean tryHandleTask(BaseDownloadTask task, NotificationBase handler) {
        // Returning false makes onTaskFinished call handler.post(false).
        return false;
    }
}
