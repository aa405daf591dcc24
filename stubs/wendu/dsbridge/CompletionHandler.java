/*
 * 替身（stand-in）：代替 DSBridge（wendu.dsbridge，Maven Central 上没有）的 CompletionHandler。
 * 原生方法异步答复网页调用时用它把结果交回网页。
 */
package wendu.dsbridge;

public interface CompletionHandler<T> {
    /** 交回结果并结束本次调用 */
    void complete(T retValue);

    /** 结束本次调用，不带结果 */
    void complete();

    /** 交回中间结果，调用未结束 */
    void setProgressData(T value);
}
