/*
 * Receives a failed request's result as a CommonResp code and message.
 */
package com.telmeno.core.support.functions.common;

/**
 * 功能模块请求失败的回调
 */
public interface CallBackErrorListener {

    void onError(CommonResp error);
}
