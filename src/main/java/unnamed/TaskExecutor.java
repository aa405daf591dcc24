package unnamed;

/**
 * 在主线程执行任务：execute 同 TaskExecutor2（广告加载和启动任务这样叫它）。
 */
public class TaskExecutor extends TaskExecutor2 {
}
