/*
 * Result callback in which only onSuccess has to be implemented. onFail does nothing unless it is
 * overridden. The other names forward to these two.
 */
package com.telmeno.core.base.net;

/**
 * 网络请求的结果回调。调用方以多个名字通知成功或失败，都落到 onSuccess / onFail。
 */
public interface ResponseCallback<T> {

    void onSuccess(T data);

    /**
     * 失败通知，不关心失败的调用方可不实现
     */
    default void onFail(String message) {
    }

    default void onResponse(T data) {
        onSuccess(data);
    }

    default void onResult(T data) {
        onSuccess(data);
    }

    /**
     * onError and onFailure go to onFail, just as onResponse and onResult go to onSuccess. An
     * implementation that overrides only onSuccess and onFail therefore receives results under
     * every name.
     */
    default void onError(String message) {
        onFail(message);
    }

    default void onFailure(String message) {
        onFail(message);
    }
}
