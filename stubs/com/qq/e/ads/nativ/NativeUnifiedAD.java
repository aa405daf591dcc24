/*
 * 替身（stand-in）：代替广点通 SDK 的自渲染广告加载器。只有代码用到的成员。
 * 加载按 GDTAdManager.answer 的设定应答：有填充时回调一条广告数据。
 */
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import java.util.Collections;

public class NativeUnifiedAD {
    private final String posId;
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this(context, posId, listener, null);
    }

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener, String token) {
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * count is ignored and a fill gives one ad, whereas the SDK can give up to count.
     */
    public void loadData(int count) {
        GDTAdSdk.getGDTAdManger().deliver(posId,
                () -> listener.onADLoaded(Collections.singletonList(new NativeUnifiedADData(posId))),
                () -> listener.onNoAD(new AdError(AdError.NO_FILL, "no fill")));
    }
}
