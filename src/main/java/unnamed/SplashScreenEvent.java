package unnamed;

/**
 * 开屏界面的事件（开屏展示、关闭时发给 SplashScreen），订阅方法登记在 MainSubscriberIndex
 */
public class SplashScreenEvent {
}
