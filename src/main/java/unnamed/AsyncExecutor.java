/*
 * Runs background work on a shared thread pool sized from the CPU count, and sends overflow to a
 * single backup thread so no task is dropped. The pool and backup executor are created once, in
 * static initialisation. execute() submits plain Runnables. executeTask() runs AsyncTasks on the
 * same pool where the platform allows it.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Build;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AsyncExecutor {
    private static ExecutorService executor;
    // 线程都在忙时，池子拒收的任务排到这里依次执行，不丢
    private static final ExecutorService backupExecutor = Executors.newSingleThreadExecutor();

    static {
        int cpuCount = Runtime.getRuntime().availableProcessors();
        // Example with 4 CPUs: 4 core threads and at most 9 threads in all, with extra threads
        // ending after 20 seconds idle. A SynchronousQueue holds nothing, so a task needs a free
        // or new thread; a tenth concurrent task is rejected and handed to backupExecutor, which
        // runs such tasks one after another.
        executor = new ThreadPoolExecutor(cpuCount, 2 * cpuCount + 1,
                20, TimeUnit.SECONDS,
                new SynchronousQueue<Runnable>(), (runnable, pool) -> backupExecutor.execute(runnable));
    }

    public static void execute(Runnable runnable) {
        // Any exception from submission is printed and swallowed, so callers never see it.
        try {
            executor.execute(runnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static <Params, Progress, Result> void executeTask(AsyncTask<Params, Progress, Result> task, Params... params) {
        // executeOnExecutor exists only from Honeycomb on; older versions fall back to the task's
        // own execute().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            task.executeOnExecutor(executor, params);
        } else {
            task.execute(params);
        }
    }
}
