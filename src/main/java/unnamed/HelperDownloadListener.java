package unnamed;

import com.liulishuo.filedownloader.lIIIiiI;
import com.liulishuo.filedownloader.li1llI1ll;

/**
 * 可复用的下载监听器基类
 *
 *  1. 调用 {@link #dispatchTask(li1llI1ll)} 创建 handler 并存入 helper
 *  2. 后续进度/状态更新由回调自动同步到 helper
 *  3. 任务结束时从 helper 取出，交给 {@link #tryHandleTask} → 未处理则 {@code post()}
 */
public abstract class HelperDownloadListener extends com.liulishuo.filedownloader.II1i {

    private final TaskStore helper;

    public HelperDownloadListener(TaskStore helper) {
        if (helper == null) {
            throw new IllegalArgumentException("helper must not be null!");
        }
        this.helper = helper;
    }

    public TaskStore getHelper() {
        return helper;
    }

    /**
     * 通过下载 ID 调用 {@link #dispatchTask(li1llI1ll)}
     */
    public void dispatchTaskById(int downloadId) {
        if (downloadId == 0) {
            return;
        }
        li1llI1ll.l runningTask = lIIIiiI.li1llI1ll().l(downloadId);
        if (runningTask != null) {
            dispatchTask(runningTask.li1i1());
        }
    }

    /**
     * 创建 handler 并存入 helper
     */
    public void dispatchTask(li1llI1ll task) {
        if (shouldIgnore(task)) {
            return;
        }
        NotificationBase handler = createHandler(task);
        if (handler != null) {
            helper.put(handler);
        }
    }

    /**
     * 任务结束时调用，
     * 内部自动从 helper 取出对应 handler，
     * 先交给 {@link #tryHandleTask(li1llI1ll, NotificationBase)} 处理，
     * 如果子类未处理（返回 false），则调用 {@code handler.post(false)} 发送通知。
     */
    public void onTaskFinished(li1llI1ll task) {
        if (shouldIgnore(task)) {
            return;
        }
        helper.setTaskState(task.lIIIiiI(), task.iIl1ii1iI());
        NotificationBase handler = helper.remove(task.lIIIiiI());
        if (!tryHandleTask(task, handler)) {
            if (handler != null) {
                handler.post(false);
            }
        }
    }

    /**
     * 同步 task 状态到 helper
     */
    public void onTaskStarted(li1llI1ll task) {
        if (shouldIgnore(task)) {
            return;
        }
        helper.setTaskState(task.lIIIiiI(), task.iIl1ii1iI());
    }

    /**
     * 同步进度到 helper
     */
    public void onTaskProgress(li1llI1ll task, int soFarBytes, int totalBytes) {
        if (shouldIgnore(task)) {
            return;
        }
        helper.updateTask(task.lIIIiiI(), task.lilIii(), task.lIIIiIl());
    }

    // ========== FileDownloader 回调 ==========

    /**
     * 自动调用 dispatchTask 并同步状态
     */
    @Override
    protected void li1llI1ll(li1llI1ll task, int etag, int fileVersion) {
        dispatchTask(task);
        onTaskStarted(task);
    }

    @Override
    protected void li1llI1ll(li1llI1ll task) {
        super.li1llI1ll(task);
        onTaskStarted(task);
    }

    /**
     * 同步进度到 helper
     */
    @Override
    protected void l(li1llI1ll task, int etag, int fileVersion) {
        onTaskProgress(task, etag, fileVersion);
    }

    @Override
    protected void li1llI1ll(li1llI1ll task, Throwable ex, int currentVersion, int totalVersion) {
        super.li1llI1ll(task, ex, currentVersion, totalVersion);
        onTaskStarted(task);
    }

    /**
     * 自动从 helper 取出 handler 触发通知
     */
    @Override
    protected void illIIl(li1llI1ll task) {
        onTaskFinished(task);
    }

    /**
     * 触发任务结束回调
     */
    @Override
    protected void illIIl(li1llI1ll task, int etag, int fileVersion) {
        onTaskFinished(task);
    }

    /**
     * 任务错误，触发任务结束回调
     */
    @Override
    protected void li1llI1ll(li1llI1ll task, Throwable e) {
        onTaskFinished(task);
    }

    @Override
    protected void lIii1i(li1llI1ll task) {

    }

    @Override
    protected void l(li1llI1ll task) {

    }

    /**
     * 子类实现：为给定的下载任务创建一个新的业务对象。
     *
     * @param task 下载任务
     * @return 业务对象，如果不需要则返回 null
     */
    protected abstract NotificationBase createHandler(li1llI1ll task);

    /**
     * 子类可重写：判断是否忽略该任务
     *
     * @return true 表示忽略，此时不会发给 helper
     */
    protected boolean shouldIgnore(li1llI1ll task) {
        return false;
    }

    /**
     * 任务结束时由子类重写处理，返回 true 表示已处理，默认返回 {@code false}
     */
    protected boolean tryHandleTask(li1llI1ll task, NotificationBase handler) {
        return false;
    }
}
