/*
 * Immutable carrier of one boolean: whether the splash ad succeeded.
 */
package unnamed;

/**
 * 开屏广告的结果（粘性事件）：主界面据此结束开屏，订阅方法登记在 MainSubscriberIndex
 */
public class SplashResultEvent {
    public final boolean success;

    public SplashResultEvent(boolean success) {
        this.success = success;
    }
}
