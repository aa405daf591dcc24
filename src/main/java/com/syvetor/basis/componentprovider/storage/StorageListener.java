/*
 * Turns AdListener's load success and failure into onSuccess and onFailure; all other events keep
 * AdListener's empty defaults.
 */
package com.syvetor.basis.componentprovider.storage;

/**
 * 只关心加载结果的广告回调：加载成功为 onSuccess，失败为 onFailure。
 */
public abstract class StorageListener extends AdListener {

    @Override
    public void onAdLoaded() {
        // The inherited hook runs first, then onSuccess; failure below follows the same order with
        // onFailure.
        super.onAdLoaded();
        onSuccess();
    }

    @Override
    public void onAdFailed(String msg) {
        super.onAdFailed(msg);
        onFailure(msg);
    }

    public void onSuccess() {
    }

    public void onFailure(String msg) {
    }
}
