/*
 * Static aliases over MainThreadDispatcher: execute forwards to post or postOrRunNow, and
 * runDelayed forwards to postDelayed. None of them adds behavior of its own.
 */
package unnamed;

/**
 * 在主线程执行任务：post、postDelayed、removeCallbacks 沿用 MainThreadDispatcher
 */
public class TaskExecutor2 extends MainThreadDispatcher {

    public static void execute(Runnable runnable) {
        post(runnable);
    }

    /**
     * @param alwaysPost 为 false 且已在主线程时立即执行
     */
    public static void execute(Runnable runnable, boolean alwaysPost) {
        postOrRunNow(runnable, alwaysPost);
    }

    public static void runDelayed(Runnable runnable, long delayMillis) {
        postDelayed(runnable, delayMillis);
    }
}
