/*
 * Creates threads named prefix-N, where N counts up from 1 for each factory instance, for example
 * io-1 and io-2. By default it forces them to non-daemon with priority 5, whatever they inherit
 * from the creating thread.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory2 implements ThreadFactory {
    private AtomicInteger counter = new AtomicInteger();
    private boolean keepDefaults;
    private String prefix;

    public NamedThreadFactory2(String str) {
        this(str, false);
    }

    public NamedThreadFactory2(String str, boolean z) {
        this.prefix = str;
        this.keepDefaults = z;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, this.prefix + "-" + this.counter.incrementAndGet());
        // Passing true keeps the daemon flag and priority inherited from the calling thread.
        if (!this.keepDefaults) {
            if (thread.isDaemon()) {
                thread.setDaemon(false);
            }
            if (thread.getPriority() != 5) {
                thread.setPriority(5);
            }
        }
        return thread;
    }
}
