package unnamed;

/**
 * 发给主界面的消息事件，订阅方法登记在 MainSubscriberIndex
 */
public class MainMessageEvent {
}
