/*
 * Holds tasks back while any context tag is held and runs them once the last tag is released, and
 * keeps an enabled flag whose changes go to registered listeners. runOrDefer, acquireTag and
 * releaseTag post their work through MainThreadDispatcher, so queueing, tagging and releasing
 * happen in that dispatcher's order. A task runs at once when no tag is held or when its own
 * context type is among the held tags.
 */
package unnamed;

import com.syvetor.basis.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 按上下文标记控制任务立即执行或延迟执行
 */
public class TaskGate {
    /**
     * Deferred tasks in arrival order; each runs once when the tag list empties, and then the list
     * is cleared.
     */
    private final List<Runnable> deferTaskList = new CopyOnWriteArrayList<>();

    /**
     * 当前占用中的上下文主题列表
     */
    private final List<String> contextIdList = new CopyOnWriteArrayList<>();
    private boolean isEnable;


    /**
     * 可用状态监听器列表
     */
    private final List<ResultCallback<Boolean>> listeners = new CopyOnWriteArrayList<>();

    private TaskGate() {
    }

    public static TaskGate getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * 没有其他上下文占用或该上下文正占用时立即执行，否则排队
     *
     * @param contextType 上下文类型
     * @param deferTask   需要执行或延迟的任务
     */
    public void runOrDefer(String contextType, Runnable deferTask) {
        MainThreadDispatcher.postOrRunNow(() -> this.runOrQueue(contextType, deferTask), false);
    }


    private void runOrQueue(String contextType, Runnable deferTask) {

        // For example, with tags ["a"] held, a task for "b" is queued while a task for "a" runs
        // now.
        if (!contextIdList.isEmpty() && !contextIdList.contains(contextType)) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + contextType);
            deferTaskList.add(deferTask);
        } else {
            deferTask.run();
        }
    }

    /**
     * 获取上下文占用句柄
     * 释放上下文占用使用{@link #releaseTag(String)}
     *
     * @param contextType 上下文主题
     */
    public void acquireTag(String contextType) {
        MainThreadDispatcher.postOrRunNow(() -> this.addTag(contextType), false);
    }

    private void addTag(String contextType) {
        // Null and duplicate tags are ignored, so a single release frees a tag however many times
        // it was acquired.
        if (contextType != null && !contextIdList.contains(contextType)) {
            contextIdList.add(contextType);
        }
    }

    /**
     * 释放上下文占用句柄，所有占用释放后执行被延迟的任务
     *
     * @param type 上下文主题，需要与{@link #acquireTag(String)}中一致
     */
    public void releaseTag(String type) {
        MainThreadDispatcher.postOrRunNow(() -> this.removeTag(type), false);

    }

    private void removeTag(String type) {
        contextIdList.remove(type);
        if (contextIdList.isEmpty()) {
            // The copy-on-write iterator walks a snapshot, so tasks added while the loop runs are
            // not run here but are still removed by clear().
            for (Runnable deferTask : deferTaskList) {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                deferTask.run();
            }
            deferTaskList.clear();
        }
    }

    public boolean getEnabled() {
        return isEnable;
    }

    /**
     * 设置是否可用，并通知所有监听器
     *
     * @param enable 是否启用
     */
    public void setEnabled(boolean enable) {
        this.isEnable = enable;
        // Listeners are called synchronously on the caller's thread with the new value, even when
        // it is unchanged.
        for (ResultCallback<Boolean> callback : listeners) {
            callback.onResult(isEnable);
        }
    }

    public void addListener(ResultCallback<Boolean> listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeListener(ResultCallback<Boolean> listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }


    /**
     * The holder class creates the single instance on the first call to getInstance.
     */
    private static class Holder {
        private final static TaskGate INSTANCE = new TaskGate();
    }
}
