/*
 * One follow-up action, run through its single execute method.
 */
package unnamed;

/**
 * 上传任务成功后要执行的下一步
 */
public interface TaskStep {

    void execute();
}
