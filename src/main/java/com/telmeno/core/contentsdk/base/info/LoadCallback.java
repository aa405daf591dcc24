package com.telmeno.core.contentsdk.base.info;

public interface LoadCallback {
    void onStart();
    void onSuccess(String response);
    void onError(String error);
    void onWarning(String warnMsg);
    void onFinish();
}
