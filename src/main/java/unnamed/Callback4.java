package unnamed;

/**
 * 回调接口，定义了处理成功和失败结果的方法。
 */
public interface Callback4 {
    /**
     * 当操作成功时调用此方法。
     */
    void onSuccess();

    /**
     * 当操作失败时调用此方法。
     */
    void onFailure();
}
