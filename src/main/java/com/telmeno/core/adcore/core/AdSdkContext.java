package com.telmeno.core.adcore.core;

/**
 * AdCoreContext 的别名。这里只放 AdSdkManager 用到的成员。
 */
public class AdSdkContext {

    /**
     * SDK 就绪回调，即 AdCoreContext.AdModel（AdConfig 的 fallbackUrl 字段）。
     */
    public interface ReadyCallback extends AdCoreContext.AdModel {
    }

    /** 当前的广告 SDK 配置，即 AdCoreContext.getConfig() */
    public static AdSdkConfig getConfig() {
        return AdCoreContext.getConfig();
    }
}
