package unnamed;

/**
 * 交给主界面在主线程执行的一段任务（粘性事件），订阅方法登记在 MainSubscriberIndex
 */
public class RunnableHolder {
}
