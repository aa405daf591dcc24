/*
 * 替身（stand-in）：代替广点通 SDK 的自渲染广告加载回调。只有代码用到的成员。
 */
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

import java.util.List;

public interface NativeADUnifiedListener {
    void onNoAD(AdError adError);

    void onADLoaded(List<NativeUnifiedADData> list);
}
