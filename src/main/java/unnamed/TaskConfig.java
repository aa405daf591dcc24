/*
 * Holds the classes used for the update check and download tasks and the runtime that executes
 * them; subclasses can replace any of the protected fields.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 更新任务的基础配置：检查任务类、下载任务类和执行它们的线程池
 */
public class TaskConfig {
    /**
     * One single-threaded executor shared by every TaskConfig, so default tasks from all configs
     * run one at a time in submission order.
     */
    private static final ExecutorService DEFAULT_EXECUTOR = Executors.newSingleThreadExecutor();

    protected Class<? extends TaskAction> actionClass = TaskAction.class;
    /**
     * Defaults to the HTTP downloader defined in UpdateConfig.
     */
    protected Class<? extends DownloadTask> downloadTaskClass = UpdateConfig.HttpDownloadTask.class;
    protected TaskRuntime runtime = new TaskRuntime(DEFAULT_EXECUTOR);

    public Class<? extends TaskAction> getActionClass() {
        return actionClass;
    }

    public Class<? extends DownloadTask> getDownloadTaskClass() {
        return downloadTaskClass;
    }

    public TaskRuntime getRuntime() {
        return runtime;
    }

    /** 任务的运行环境 */
    public static class TaskRuntime {
        private final Executor executor;

        public TaskRuntime(Executor executor) {
            this.executor = executor;
        }

        public Executor getExecutor() {
            return executor;
        }
    }
}
