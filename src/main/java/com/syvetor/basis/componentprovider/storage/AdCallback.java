/*
 * Base callback for one ad data request; both methods do nothing unless a subclass overrides them.
 */
package com.syvetor.basis.componentprovider.storage;

/**
 * 一次广告数据请求的结果回调，按需覆盖。
 */
public abstract class AdCallback {

    public void onSuccess() {
    }

    public void onError(String msg) {
    }
}
