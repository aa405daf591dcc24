/*
 * Builds a callback, reflectively instantiates a task class named by the config, wires the two
 * together and hands the task to the config's executor. execute2 does this for an update action,
 * and execute3 does it for a download of a given UpdateInfo.
 */
package unnamed;

/**
 * TaskRunner2 类用于执行任务。
 * <p>
 * 该类是一个单例类，确保只有一个实例存在，并提供了方法来执行任务。
 * </p>
 */
public final class TaskRunner2 {
    private static TaskRunner2 instance;

    /**
     * 私有构造函数，防止外部实例化。
     */
    private TaskRunner2() {
    }

    /**
     * 获取 TaskRunner2 的单例实例。
     *
     * @return TaskRunner2 的单例实例
     */
    public static TaskRunner2 getInstance() {
        // Created on the first call and reused afterwards.
        if (instance == null) {
            instance = new TaskRunner2();
        }
        return instance;
    }

    /**
     * 执行一个任务。
     *
     * @param task 要执行的任务
     */
    public void execute2(UpdateConfig task) {
        // 创建任务回调
        UpdateCallbackDelegate callback = new UpdateCallbackDelegate();
        callback.init(task);
        // onStart fires before the action is instantiated, so a failed instantiation still leaves
        // the callback started.
        callback.onStart();

        TaskAction action;
        try {
            // 使用 Task 指定的 Action 类创建实例
            action = (TaskAction) task.getActionClass().newInstance();
        } catch (Exception e) {
            // The action class needs an accessible no-argument constructor; any failure is
            // rethrown unchecked with the class name.
            throw new RuntimeException(String.format("Could not create instance for %s", task.getActionClass().getCanonicalName()), e);
        }
        action.setTask(task);
        action.setCallback(callback);

        // 交给线程池执行
        task.getRuntime().getExecutor().execute(action);
    }

    /**
     * 使用给定配置执行下载任务。
     *
     * @param task   要执行的任务信息
     * @param config 任务的配置信息
     */
    public void execute3(UpdateInfo task, UpdateConfig config) {
        // 创建 Callback 并设置进任务中
        UpdateDispatcher callback = new UpdateDispatcher();
        callback.setConfig(config);
        callback.setUpdateResult(task);

        // 通过反射创建 DownloadTask 类的实例
        DownloadTask downloadTask;
        try {
            // Same reflection rule as above, using the download task class taken from config.
            downloadTask = (DownloadTask) config.getDownloadTaskClass().newInstance();
        } catch (Exception e) {
            throw new RuntimeException(String.format("Could not create instance for %s", config.getDownloadTaskClass().getCanonicalName()), e);
        }
        downloadTask.setUpdateInfo(task);
        downloadTask.setDownloader(config);
        downloadTask.setCallback(callback);

        // 交给线程池执行
        config.getRuntime().getExecutor().execute(downloadTask);
    }
}
