/*
 * Single-method callback through which function modules deliver a typed result.
 */
package com.telmeno.core.base.services.function.common;

/**
 * 功能模块的结果回调
 */
public interface CallBackListener<T> {

    void onSuccess(T data);
}
