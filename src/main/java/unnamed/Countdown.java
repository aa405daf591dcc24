/*
 * Single-method listener, so it can be given as a lambda.
 */
package unnamed;

/**
 * 倒计时的展示：每秒收到剩余秒数
 */
public interface Countdown {
    void render(int remainTime);
}
