/*
 * Receives load events (start, success with a response string, error, warning, finish) and
 * content-page events for data errors, impressions and clicks.
 */
package com.telmeno.core.contentsdk.base.info;

public interface LoadCallback {
    void onStart();
    void onSuccess(String response);
    void onError(String error);
    void onWarning(String warnMsg);
    void onFinish();

    // 百度内容页（CpuAdView）的加载、展示与点击
    void onLoadDataError(String error);
    void onAdImpression(String impression);
    void onAdClick();
    void onContentClick();
    void onContentImpression(String impression);
}
