package com.telmeno.core.adcore.ad.source;

import android.content.Context;

import com.telmeno.core.adcore.core.AdSdkConfig;

/**
 * 一个广告平台（广告源）：类型名与 SDK 初始化状态。各平台的子类负责初始化自己的 SDK。
 */
public abstract class AdSource {
    private volatile boolean ready;

    /** 广告源类型，与广告位配置里的 adPlatform 相同 */
    public abstract String getSourceType();

    public boolean isReady() {
        return ready;
    }

    /** 初始化平台 SDK，完成后调用 {@link #setReady()} */
    public void init(Context context, AdSdkConfig config) {
        setReady();
    }

    protected void setReady() {
        ready = true;
    }
}
