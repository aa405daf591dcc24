/*
 * Provides one process-wide holder for a shared worker pool whose size follows the device's
 * processor count. Both the manager and its pool are created lazily with double-checked locking,
 * and the pool in turn defers building its ThreadPoolExecutor until the first task is submitted.
 * Tasks beyond the bounded queue push out the oldest waiting task instead of being rejected.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPoolManager {
    private static volatile ThreadPoolManager instance;

    private volatile  LazyThreadPool pool;
    /**
     * Private monitor for creating the pool, kept separate from the class lock used by
     * getInstance.
     */
    private final Byte[] lock = new Byte[0];

    private ThreadPoolManager() {

    }

    public static ThreadPoolManager getInstance() {
        // The volatile field is read once into a local so the fast path does only a single
        // volatile read.
        ThreadPoolManager threadPoolInstance = instance;
        if (null == threadPoolInstance) {
            synchronized (ThreadPoolManager.class) {
                threadPoolInstance = instance;
                if (null == threadPoolInstance) {
                    instance =  threadPoolInstance = new ThreadPoolManager();
                }
            }
        }
        return threadPoolInstance;
    }

    /**
     * 获取线程池
     * @return 线程池实例
     */
    public LazyThreadPool getPool() {
        if(pool == null){
            synchronized (lock){
                if(pool == null){
                    int coreCount = DeviceInfoHelper.getProcessorCount();
                    // Example: with 4 processors this gives 5 core threads, 9 maximum threads and
                    // idle threads beyond the core kept for 30,000 ms.
                    pool = new LazyThreadPool(coreCount + 1,coreCount * 2 + 1,30 * 1000);
                }
            }
        }
        return pool;
    }


    public static class LazyThreadPool{
        private volatile  ThreadPoolExecutor executor;
        private  int corePoolSize;
        private  int maxPoolSize;
        private  long keepAliveTime;

        LazyThreadPool(int corePoolSize, int maxPoolSize, long keepAliveTime){
            this.corePoolSize = corePoolSize;
            this.maxPoolSize = maxPoolSize;
            this.keepAliveTime = keepAliveTime;
        }

        /**
         * 加入
         * @param runnable
         */
        public synchronized void execute(Runnable runnable){
            if(this.executor == null){
                // The queue holds at most 128 tasks; when it and all threads are full, the oldest
                // queued task is dropped to admit the new one.
                this.executor = new ThreadPoolExecutor(corePoolSize,
                        maxPoolSize,
                        keepAliveTime, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(128),
                        threadFactory,
                        new ThreadPoolExecutor.DiscardOldestPolicy());
            }
            executor.execute(runnable);
        }

        public synchronized void remove(Runnable runnable){
            // Removal only affects tasks still waiting in the queue and is skipped before the
            // executor exists or after it has shut down.
            if(runnable != null && executor != null
                    && !executor.isShutdown()
                    && !executor.isTerminated()
            ){
                executor.remove(runnable);
            }
        }
    }

    private static final ThreadFactory threadFactory = new ThreadFactory() {
        private final AtomicInteger threadNumber = new AtomicInteger(1);
        @Override
        public Thread newThread(Runnable r) {
            // Thread names end in a counter starting at 1, shared by every pool since the factory
            // is static.
            return new Thread(r, StringDecoder.decode(new byte[]{},new byte[]{}) + threadNumber.getAndIncrement());
        }
    };
}
