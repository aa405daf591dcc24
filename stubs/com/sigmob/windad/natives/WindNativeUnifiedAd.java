/*
 * 替身（stand-in）：代替 Sigmob SDK 的原生（信息流）广告加载。只有代码用到的成员。
 * 加载按 WindAds.answer 的设定应答：有填充时给一条广告数据。
 */
package com.sigmob.windad.natives;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAds;

import java.util.Collections;
import java.util.List;

public class WindNativeUnifiedAd {
    private final WindNativeAdRequest request;
    private WindNativeAdLoadListener listener;

    public interface WindNativeAdLoadListener {
        void onAdLoad(List<WindNativeAdData> list, String placementId);

        void onAdError(WindAdError error, String placementId);
    }

    public WindNativeUnifiedAd(WindNativeAdRequest request) {
        this.request = request;
    }

    public void setNativeAdLoadListener(WindNativeAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        String id = request.getPlacementId();
        WindAds.sharedAds().deliver(id, () -> {
            if (listener != null) listener.onAdLoad(Collections.singletonList(new WindNativeAdData(id)), id);
        }, () -> {
            if (listener != null) listener.onAdError(WindAdError.ERROR_NO_FILL, id);
        });
    }

    public void loadAd(String bidToken) {
        // The bid token is ignored here; loading answers by the WindAds setting alone.
        loadAd();
    }

    public void destroy() {
        listener = null;
    }
}
