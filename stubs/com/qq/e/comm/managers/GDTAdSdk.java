/*
 * 替身（stand-in）：代替广点通（腾讯优量汇）广告 SDK 的入口 GDTAdSdk，广告是外部服务，不在本项目重建。
 * 只有代码用到的成员：getGDTAdManger() 取得的管理器（竞价 buyerId，以及运行时的替身控制）。
 */
package com.qq.e.comm.managers;

public class GDTAdSdk {
    private static final GDTAdManager MANAGER = new GDTAdManager();

    public static GDTAdManager getGDTAdManger() {
        return MANAGER;
    }
}
