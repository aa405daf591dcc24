/*
 * Named background dispatcher, plus a nested callback that receives a result code.
 */
package unnamed;

/**
 * 带名字的后台任务线程（延时投递、移除任务）
 */
public class TaskScheduler extends BackgroundDispatcher {

    public TaskScheduler(String name) {
        super(name);
    }

    /** 上传任务失败时收到结果码 */
    public interface TaskStep {
        void onResult(int code);
    }
}
