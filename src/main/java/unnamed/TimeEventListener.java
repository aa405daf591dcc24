/*
 * Callback receiving the time, in milliseconds, at which it fires.
 */
package unnamed;

/**
 * 定时触发的监听，参数是触发时的时间（毫秒）
 */
public interface TimeEventListener {

    void onTimeEvent(long time);
}
