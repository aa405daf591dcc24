/*
 * Exposes one shared Executor whose execute forwards each task to AsyncExecutor.execute.
 */
package unnamed;

import java.util.concurrent.Executor;

/**
 * 后台任务用的线程池：交给 AsyncExecutor 的线程池执行
 */
public final class ThreadPools {

    private static final Executor EXECUTOR = AsyncExecutor::execute;

    private ThreadPools() {
    }

    public static Executor getExecutor() {
        return EXECUTOR;
    }
}
