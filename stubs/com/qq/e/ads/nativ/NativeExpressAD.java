/*
 * 替身（stand-in）：代替广点通 SDK 的模板（express）广告加载器。只有代码用到的成员。
 * 加载按 GDTAdManager.answer 的设定应答：有填充时回调一个模板广告视图。
 */
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import java.util.Collections;
import java.util.List;

public class NativeExpressAD {
    private final Context context;
    private final String posId;
    private final NativeExpressADListener listener;

    public NativeExpressAD(Context context, ADSize size, String posId, NativeExpressADListener listener) {
        this(context, size, posId, listener, null);
    }

    public NativeExpressAD(Context context, ADSize size, String posId, NativeExpressADListener listener, String token) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void setVideoOption(VideoOption option) {
    }

    /**
     * count is ignored and a fill always gives one view, whereas the SDK can return up to count
     * ads.
     */
    public void loadAD(int count) {
        GDTAdSdk.getGDTAdManger().deliver(posId,
                () -> listener.onADLoaded(Collections.singletonList(new NativeExpressADView(context, posId, listener))),
                () -> listener.onNoAD(new AdError(AdError.NO_FILL, "no fill")));
    }

    public interface NativeExpressADListener {
        void onADLoaded(List<NativeExpressADView> list);

        void onRenderFail(NativeExpressADView view);

        void onRenderSuccess(NativeExpressADView view);

        void onADExposure(NativeExpressADView view);

        void onADClicked(NativeExpressADView view);

        void onADClosed(NativeExpressADView view);

        void onADLeftApplication(NativeExpressADView view);

        void onNoAD(AdError adError);
    }
}
