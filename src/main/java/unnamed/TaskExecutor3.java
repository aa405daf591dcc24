/*
 * Starts an AsyncTask through a strategy chosen once, when the class loads. On SDK 11 and above,
 * tasks run in parallel on the ThreadPools executor; below that they go through AsyncTask.execute.
 * Any Throwable raised while starting a task, such as executing the same task twice, is swallowed.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Build;

public class TaskExecutor3 {
    /**
     * Declared as SerialExecutor so that ParallelExecutor can take its place through overriding.
     */
    static SerialExecutor executor;
    static {
        if (Build.VERSION.SDK_INT >= 11) {
            executor = new ParallelExecutor();
        } else {
            executor = new SerialExecutor();
        }
    }

    public static <T> void execute(AsyncTask<T, ?, ?> task, T... args) {
        executor.execute(task, args);
    }

    private static class SerialExecutor {
        public <T> void execute(AsyncTask<T, ?, ?> task, T... args) {
            try {
                task.execute(args);
            } catch (Throwable e) {
            }
        }
    }

    private static class ParallelExecutor extends SerialExecutor {
        @Override
        public <T> void execute(AsyncTask<T, ?, ?> task, T... args) {
            try {
                task.executeOnExecutor(ThreadPools.getExecutor(), args);
            } catch (Throwable e) {
            }
        }
    }
}
