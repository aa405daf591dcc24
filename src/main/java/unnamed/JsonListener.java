/*
 * Its one method, schedule, takes an int flag and returns nothing.
 */
package unnamed;

/**
 * 统计缓存的状态通知：库里有待上传的事件时安排一次延时上传
 */
public interface JsonListener {
    void schedule(int flag);
}
