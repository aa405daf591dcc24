/*
 * Runnable that, on each run, casts the task's callback to TaskStep and calls execute.
 */
package unnamed;

public class TaskRunnable implements Runnable {

        public final ApiUploadTask target;

        public TaskRunnable(ApiUploadTask task) {
            target = task;
        }

        @Override
        public void run() {
            ((TaskStep) target.callback).execute();
        }
    }
