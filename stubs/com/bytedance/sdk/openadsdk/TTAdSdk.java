/*
 * 替身（stand-in）：代替穿山甲（Pangle）广告 SDK（com.bytedance.sdk.openadsdk）的入口，广告是外部服务，不在本项目重建。
 * 只有代码用到的成员：取广告管理器。
 */
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
