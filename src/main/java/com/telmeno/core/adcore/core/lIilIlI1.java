package com.telmeno.core.adcore.core;

/**
 * AdCoreContext 的混淆名。这里只放 AdSdkManager 用到的成员。
 */
public class lIilIlI1 {

    /**
     * SDK 就绪回调，即 AdCoreContext.AdModel（AdConfig 的 fallbackUrl 字段）。
     */
    public interface li1llI1ll extends AdCoreContext.AdModel {
    }

    /** 当前的广告 SDK 配置，即 AdCoreContext.getConfig() */
    public static IIIII l() {
        return AdCoreContext.getConfig();
    }
}
