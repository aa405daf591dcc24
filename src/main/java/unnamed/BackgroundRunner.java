/*
 * Runs Runnables off the calling thread on one shared single-thread executor, so tasks execute one
 * at a time in the order they were submitted. The instance is created lazily by the holder class
 * on the first getInstance call, and runInBackground is the static shortcut for
 * getInstance().execute. Each method times only its own work, such as queuing a task rather than
 * running it, and prints the elapsed milliseconds when they exceed a fixed threshold.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackgroundRunner {
    /**
     * Nothing in this class shuts the executor down, so its worker thread lasts as long as the
     * singleton.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor(); // 创建一个单线程的线程池ExecutorService

    public static void runInBackground(Runnable backgroundTask) {
        long start = System.currentTimeMillis();
        getInstance().execute(backgroundTask); // 获取BackgroundRunner的单例实例，并通过它的execute方法来执行后台任务
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698116270959L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static BackgroundRunner getInstance() {
        long start = System.currentTimeMillis();
        BackgroundRunner instance = Holder.instance;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698116270959L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance; // 返回BackgroundRunner的单例实例
    }

    public void execute(Runnable backgroundTask) {
        long start = System.currentTimeMillis();
        // Returns as soon as the task is queued. The task runs later on the executor thread, and
        // an exception it throws does not reach this caller.
        executor.execute(backgroundTask); // 使用ExecutorService的execute方法来执行传入的后台任务
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698116270959L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Holder idiom: the JVM initializes this class only on first access. That makes creation lazy,
     * and class initialization guarantees a single instance even when the first calls are
     * concurrent.
     */
    private static class Holder {
        private static final BackgroundRunner instance = new BackgroundRunner(); // 创建BackgroundRunner的单例实例
    }
}
