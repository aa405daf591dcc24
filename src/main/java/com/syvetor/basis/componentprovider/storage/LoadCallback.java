/*
 * Maps AdListener's load, fail and close events onto onSuccess, onError and onClose. onTimeout is
 * not called by anything in this class, so outside code has to invoke it.
 */
package com.syvetor.basis.componentprovider.storage;

/**
 * 广告加载的回调：AdListener 的加载成功、失败、关闭换成 onSuccess、onError、onClose
 * （TipController 的加载超时也按失败回调）。
 */
public abstract class LoadCallback extends AdListener {

    public void onSuccess() {
    }

    public void onError(String msg) {
    }

    public void onClose() {
    }

    public void onTimeout() {
    }

    @Override
    public void onAdLoaded() {
        onSuccess();
    }

    @Override
    public void onAdFailed(String msg) {
        onError(msg);
    }

    @Override
    public void onAdClosed() {
        onClose();
    }
}
