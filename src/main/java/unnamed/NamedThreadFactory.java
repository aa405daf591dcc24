/*
 * Creates threads named prefix-1, prefix-2 and so on. The names come from an atomic counter, so
 * each factory's names stay unique even with concurrent callers.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory {

    private AtomicInteger counter = new AtomicInteger();

    private String namePrefix;
    private boolean daemon;

    public NamedThreadFactory(String namePrefix) {
        this(namePrefix, false);
    }

    public NamedThreadFactory(String namePrefix, boolean daemon) {
        this.namePrefix = namePrefix;
        this.daemon = daemon;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        int count = counter.incrementAndGet();
        String name = namePrefix + "-" + count;
        Thread thread = new Thread(runnable, name);
        // Without the daemon option, an inherited daemon flag or non-normal priority is reset.
        // With daemon true, the thread keeps whatever it inherited from the creating thread.
        if (!daemon) {
            if(thread.isDaemon()){
                thread.setDaemon(false);
            }
            if(thread.getPriority() != Thread.NORM_PRIORITY){
                thread.setPriority(Thread.NORM_PRIORITY);
            }
        }
        return thread;
    }
}
