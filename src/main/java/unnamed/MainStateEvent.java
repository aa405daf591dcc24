package unnamed;

/**
 * 主界面状态变化的事件，订阅方法登记在 MainSubscriberIndex
 */
public class MainStateEvent {
}
