package unnamed;

/**
 * 内容 SDK 的线程切换：execute 在主线程执行（同 TaskExecutor2），submit 交给后台线程池。
 */
public class ExecutorHelper extends TaskExecutor2 {

    public static void submit(Runnable runnable) {
        AsyncExecutor.execute(runnable);
    }
}
