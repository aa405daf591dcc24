/*
 * 替身（stand-in）：代替美数 SDK 的信息流广告加载。只有代码用到的成员。
 * 加载按 MeishuAds.answer 的设定应答：有填充时先后回调 onAdLoaded、onAdReady（一条广告的列表）；
 * 无填充时回调平台错误后回调 onAdError。价格按 MeishuAds.ecpm 的设定回传。
 */
package com.meishu.sdk.core.ad.recycler;

import android.app.Activity;

import com.meishu.sdk.core.loader.MeishuAds;

import java.util.Collections;
import java.util.List;

public class RecyclerAdLoader {
    private final String posId;
    private RecyclerAdListener listener;

    public RecyclerAdLoader(Activity activity, String posId, Integer adCount, RecyclerAdListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd() {
        MeishuAds.deliver(posId, () -> {
            if (listener == null) return;
            // The list always holds exactly one ad, whatever adCount was given. The Meishu SDK can
            // return up to adCount ads.
            List<RecyclerAdData> list = Collections.singletonList(new RecyclerAdData(posId, listener));
            listener.onAdLoaded(list);
            listener.onAdReady(list);
        }, () -> {
            if (listener == null) return;
            listener.onAdPlatformError(MeishuAds.NO_FILL);
            listener.onAdError();
        });
    }

    public String eCPM() {
        return MeishuAds.ecpmOf(posId);
    }

    public void destroy() {
        listener = null;
    }
}
