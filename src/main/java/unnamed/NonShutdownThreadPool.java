/*
 * A ThreadPoolExecutor whose shutdown and shutdownNow do nothing, so the pool keeps accepting
 * tasks and its threads stay alive after callers try to stop it. The four constructors mirror
 * ThreadPoolExecutor's, filling in Executors.defaultThreadFactory and an AbortPolicy handler
 * wherever those are not given.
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

/**
 * 禁用 shutdown 方法的 ThreadPoolExecutor
 */
public class NonShutdownThreadPool extends ThreadPoolExecutor {

    /**
     * With the default handler, a task rejected because the queue is full and maximumPoolSize
     * threads are busy throws RejectedExecutionException.
     */
    public NonShutdownThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime,
                                 TimeUnit unit, BlockingQueue<Runnable> workQueue) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit,
                workQueue, Executors.defaultThreadFactory(), DEFAULT_REJECTION_HANDLER);
    }

    public NonShutdownThreadPool(int corePoolSize,
                              int maximumPoolSize,
                              long keepAliveTime,
                              TimeUnit unit,
                              BlockingQueue<Runnable> workQueue,
                              RejectedExecutionHandler handler) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue,
                Executors.defaultThreadFactory(), handler);
    }

    public NonShutdownThreadPool(int corePoolSize,
                              int maximumPoolSize,
                              long keepAliveTime,
                              TimeUnit unit,
                              BlockingQueue<Runnable> workQueue,
                              ThreadFactory threadFactory) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue,
                threadFactory, DEFAULT_REJECTION_HANDLER);
    }

    public NonShutdownThreadPool(int corePoolSize,
                              int maximumPoolSize,
                              long keepAliveTime,
                              TimeUnit unit,
                              BlockingQueue<Runnable> workQueue,
                              ThreadFactory threadFactory,
                              RejectedExecutionHandler handler) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory, handler);
    }

    /**
     * Since the pool never enters shutdown, isShutdown stays false and awaitTermination waits out
     * its full timeout and returns false.
     */
    @Override
    public void shutdown() {
        // Don't support shutdown
    }

    /**
     * Returns a new empty list each call; queued tasks stay queued and running ones are not
     * interrupted.
     */
    @Override
    public List<Runnable> shutdownNow() {
        // Don't support shutdown now
        return new ArrayList<>();
    }

    /**
     * Static initialisation finishes before any constructor runs, so the constructors above can
     * use this field although it is declared after them.
     */
    private static final RejectedExecutionHandler DEFAULT_REJECTION_HANDLER
            = new AbortPolicy();
}
