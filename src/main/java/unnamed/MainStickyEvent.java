package unnamed;

/**
 * 主界面的粘性事件（主界面建好前发出也能收到），订阅方法登记在 MainSubscriberIndex
 */
public class MainStickyEvent {
}
