/*
 * 替身（stand-in）：代替广点通 SDK 的自渲染广告事件回调。只有代码用到的成员。
 */
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

public interface NativeADEventListener {
    void onADExposed();

    void onADClicked();

    void onADError(AdError adError);

    void onADStatusChanged();
}
