/*
 * 替身（stand-in）：代替广点通 SDK 的广告数据接口。只有代码用到的成员。
 */
package com.qq.e.comm.pi;

public interface AdData {
    int getECPM();

    String getECPMLevel();
}
