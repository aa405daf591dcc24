/*
 * A single background thread with its own looper, so posted tasks run one at a time in the order
 * they were posted.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * 后台串行任务线程：MainThreadDispatcher 的后台分发器。
 */
public class BackgroundDispatcher extends HandlerThread {
    private Handler handler;

    public BackgroundDispatcher() {
        super("BackgroundDispatcher");
    }

    public BackgroundDispatcher(String name) {
        super(name);
    }

    private synchronized Handler getHandler() {
        if (handler == null) {
            // start() must have been called first, because before that getLooper returns null.
            handler = new Handler(getLooper());
        }
        return handler;
    }

    public void postOrRunNow(Runnable runnable, boolean alwaysPost) {
        // Runs inline when already on this thread unless alwaysPost is set, so the work finishes
        // before the call returns.
        if (!alwaysPost && Looper.myLooper() == getLooper()) {
            runnable.run();
        } else {
            getHandler().post(runnable);
        }
    }

    public void postDelayed(Runnable runnable, long delayed) {
        getHandler().postDelayed(runnable, delayed);
    }

    public void remove(Runnable runnable) {
        getHandler().removeCallbacks(runnable);
    }
}
