/*
 * Wraps a ResultCallback so that a fixed value reaches it after a delay unless a result arrives
 * sooner. Construction posts the timed task through TaskExecutor2, so the delay counts from there.
 * An explicit onResult removes that task and forwards to the delegate. The timed path calls
 * onResult with the stored value, then runs the optional pending callback.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class DelayedCallback<T> implements com.telmeno.core.adcore.core.ResultCallback<T> {
    private final com.telmeno.core.adcore.core.ResultCallback<T> delegate;
    private final Runnable postedTask;
    /**
     * Runs only on the timed path, after the delegate has been called; an explicit onResult never
     * runs it.
     */
    private Runnable pendingCallback;

    public DelayedCallback(com.telmeno.core.adcore.core.ResultCallback<T> delegate, int delay, T param) {
        this.delegate = delegate;
        this.postedTask = () -> deliverResult(param);
        TaskExecutor2.postDelayed(postedTask, delay);
    }

    private void deliverResult(Object param) {
        long startTime = System.currentTimeMillis();
        onResult((T) param);
        Runnable runnable = this.pendingCallback;
        if (runnable != null) {
            runnable.run();
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1698116270499L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onResult(T previousValue) {
        long startTime = System.currentTimeMillis();
        // When a result arrives first, this stops the stored value from being delivered later; on
        // the timed path the task is already running, so the removal does nothing.
        TaskExecutor2.removeCallbacks(postedTask);
        com.telmeno.core.adcore.core.ResultCallback<T> resultCallback = this.delegate;
        // A null delegate is allowed; the result is then dropped.
        if (resultCallback != null) {
            resultCallback.onResult(previousValue);
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1698116270499L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public void setPendingCallback(Runnable runnable) {
        long startTime = System.currentTimeMillis();
        this.pendingCallback = runnable;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1698116270499L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
