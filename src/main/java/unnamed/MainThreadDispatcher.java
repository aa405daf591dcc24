/*
 * Static helpers that run Runnables in three places: the main thread through a lazily created
 * Handler on the main Looper, a lazily started BackgroundDispatcher, and the BackgroundExecutor
 * singleton. Every entry point ignores a null runnable except postToBackground and execute, which
 * pass it straight to the executor. post and its aliases always queue, even when the caller is
 * already on the main thread. The first call on each path creates the handler or dispatcher, and
 * later calls reuse it.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public class MainThreadDispatcher {
    private static Handler mainHandler;
    private static BackgroundDispatcher dispatcher;

    // 在主线程执行
    public static void post(Runnable runnable) {
        postOrRunNow(runnable, true);
    }

    // 同 post（调用方用的另几个名字）
    public static void runOnUiThread(Runnable runnable) {
        post(runnable);
    }

    public static void run(Runnable runnable) {
        post(runnable);
    }

    public static void postOrRunNow(Runnable runnable, boolean alwaysPost) {
        if (runnable == null) {
            return;
        }

        ensureMainHandler();
        // The task runs inline only when the caller is on the main thread and alwaysPost is false;
        // in every other case it is queued on the main looper.
        if (Looper.myLooper() == Looper.getMainLooper() && !alwaysPost) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public static void postDelayed(Runnable runnable, long delayed) {
        if (runnable == null) {
            return;
        }

        ensureMainHandler();
        mainHandler.postDelayed(runnable, delayed);
    }

    public static void removeCallbacks(Runnable runnable) {
        if (runnable == null) {
            return;
        }

        ensureMainHandler();
        mainHandler.removeCallbacks(runnable);
    }

    /**
     * Synchronized so that concurrent first calls create just one Handler.
     */
    private synchronized static void ensureMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
    }


    /**
     * Passes alwaysPost as true, so the task is queued on the dispatcher rather than run by the
     * caller.
     */
    public static void postNow(Runnable runnable) {
        postToDispatcher(runnable, true);
    }

    public static void postToDispatcher(Runnable runnable, boolean alwaysPost) {
        if (runnable == null) {
            return;
        }

        ensureDispatcher();
        dispatcher.postOrRunNow(runnable, alwaysPost);
    }

    public static void postDelayedToDispatcher(Runnable runnable, long delayed) {
        if (runnable == null) {
            return;
        }

        ensureDispatcher();
        dispatcher.postDelayed(runnable, delayed);
    }

    public synchronized static void removeFromDispatcher(Runnable runnable) {
        if (runnable == null) {
            return;
        }

        ensureDispatcher();
        dispatcher.remove(runnable);
    }

    private synchronized static void ensureDispatcher() {
        if (dispatcher == null) {
            // start is called once, when the dispatcher is created and before any task is handed
            // to it.
            dispatcher = new BackgroundDispatcher();
            dispatcher.start();
        }
    }

    // 同 postToBackground
    public static void execute(Runnable runnable) {
        postToBackground(runnable);
    }

    public static void postToBackground(Runnable runnable) {
        BackgroundExecutor.getInstance().execute(runnable);
    }
}
