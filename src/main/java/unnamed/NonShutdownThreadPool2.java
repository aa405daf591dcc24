/*
 * A ThreadPoolExecutor whose shutdown and shutdownNow do nothing, so once created it keeps
 * accepting and running tasks. The four constructors pass on the given arguments and fill in
 * Executors.defaultThreadFactory and the shared AbortPolicy wherever no thread factory or handler
 * is given.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class NonShutdownThreadPool2 extends ThreadPoolExecutor {

    /**
     * One stateless AbortPolicy shared by every pool built without a handler; it throws
     * RejectedExecutionException when the queue is full and all maximumPoolSize threads are busy.
     */
    private static final RejectedExecutionHandler ABORT_POLICY = new AbortPolicy();

    public NonShutdownThreadPool2(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, Executors.defaultThreadFactory(), ABORT_POLICY);
    }

    public NonShutdownThreadPool2(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue, RejectedExecutionHandler handler) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, Executors.defaultThreadFactory(), handler);
    }

    public NonShutdownThreadPool2(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory, ABORT_POLICY);
    }

    public NonShutdownThreadPool2(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory, RejectedExecutionHandler handler) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory, handler);
    }

    // Shutdown requests are ignored so the pool keeps running.
    @Override
    public List<Runnable> shutdownNow() {
        // Returns a new empty list while queued tasks stay queued and running threads are not
        // interrupted; isShutdown keeps returning false.
        return new ArrayList<>();
    }

    /**
     * With nothing done here the pool never terminates, so awaitTermination waits its full timeout
     * and returns false.
     */
    @Override
    public void shutdown() {

    }
}
