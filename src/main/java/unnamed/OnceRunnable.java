/*
 * Wraps a Runnable so that it runs at most once: the reference is cleared after a successful run.
 * delay is only stored here, for callers to read.
 */
package unnamed;

public class OnceRunnable implements Runnable {
    public long delay;
    private Runnable runnable;

    public OnceRunnable(Runnable runnable2, long delay2) {
        this.runnable = runnable2;
        this.delay = delay2;
    }

    @Override
    public void run() {
        try {
            if (this.runnable != null) {
                this.runnable.run();
                // Cleared only when run returns normally, so a runnable that throws runs again on
                // the next call.
                this.runnable = null;
            }
        } catch (Throwable e) {
            if (!(e instanceof NoClassDefFoundError)) {
                e.printStackTrace();
            }
        }
    }
}
