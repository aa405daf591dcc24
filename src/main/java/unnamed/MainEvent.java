package unnamed;

/**
 * 主界面的普通事件，订阅方法登记在 MainSubscriberIndex
 */
public class MainEvent {
}
