/*
 * Runnable that, when run, passes its fixed index to the upload task's callback, cast to
 * TaskScheduler.TaskStep, and does nothing if that callback is null.
 */
package unnamed;

public class TaskRunner implements Runnable {

    public final ApiUploadTask callback;

    public final int index;

    public TaskRunner(ApiUploadTask task, int index) {
        this.callback = task;
        this.index = index;
    }

    @Override
    public void run() {
        ResultHolder resultHolder = this.callback.callback;
        if (resultHolder != null) {
            int value = this.index;

            ((TaskScheduler.TaskStep) resultHolder).onResult(value);
        }
    }
}
