/*
 * Keeps notification tasks keyed by notification id in a SparseArray and forwards progress, state
 * and release calls to the stored task. Calls for an unknown id do nothing and return null where a
 * task is expected.
 */
package unnamed;

import android.util.SparseArray;

public class TaskStore<T extends NotificationBase> {
    private final SparseArray<T> tasks;

    public TaskStore() {
        tasks = new SparseArray<>();
    }

    public T get(final int notificationId) {
        return tasks.get(notificationId);
    }

    public boolean contains(int notificationId) {
        return get(notificationId) != null;
    }

    public T remove(final int notificationId) {
        final T task = get(notificationId);
        if (task == null) {
            return null;
        }
        tasks.remove(notificationId);
        return task;
    }

    /**
     * Replaces any task already stored under the same id; a null task fails at getNotificationId.
     */
    public void put(T task) {
        tasks.remove(task.getNotificationId());
        tasks.put(task.getNotificationId(), task);
    }

    public void updateTask(final int notificationId, final int soFarBytes, final int totalBytes) {
        final T task = get(notificationId);
        if (task == null) return;

        // Progress always sets pending status 3 first. Note that update takes the total before
        // soFar, the reverse of this method's parameter order.
        task.setPendingStatus(3);
        task.update(totalBytes, soFarBytes);
    }

    public void setTaskState(final int notificationId, final int state) {
        final T task = get(notificationId);
        if (task == null) return;

        task.setPendingStatus(state);
        task.post(false);
    }

    /**
     * The task is taken out of the store before cancel2 runs, so it cannot be found during or
     * after the release.
     */
    public void removeAndRelease(final int notificationId) {
        final T task = remove(notificationId);
        if (task == null) return;

        task.cancel2();
    }

    public void releaseAll() {
        // The store is copied and cleared before any cancel2 call, so it is already empty while
        // tasks are released. Iterating the copy keeps stores or removals made from cancel2 from
        // disturbing the loop.
        final SparseArray<T> clones = tasks.clone();
        tasks.clear();

        for (int index = 0; index < clones.size(); index++) {
            clones.get(clones.keyAt(index)).cancel2();
        }
    }
}
