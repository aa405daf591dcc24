/*
 * Eager singleton that forwards each runnable to AsyncExecutor.execute, with no queue or state of
 * its own.
 */
package unnamed;

/**
 * 后台线程池的单例入口，任务交给 AsyncExecutor 的线程池执行。
 */
public class BackgroundExecutor {
    private static final BackgroundExecutor INSTANCE = new BackgroundExecutor();

    public static BackgroundExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable runnable) {
        AsyncExecutor.execute(runnable);
    }
}
