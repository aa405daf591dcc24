/*
 * 替身（stand-in）：代替 Sigmob SDK 的开屏广告。只有代码用到的成员。
 * 加载按 WindAds.answer 的设定应答；展示时回调已展示。
 */
package com.sigmob.windad.Splash;

import android.view.ViewGroup;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAds;

public class WindSplashAD {
    private final WindSplashAdRequest request;
    private WindSplashADListener listener;
    private boolean ready;

    public WindSplashAD(WindSplashAdRequest request, WindSplashADListener listener) {
        this.request = request;
        this.listener = listener;
    }

    public void loadAd() {
        String id = request.getPlacementId();
        WindAds.sharedAds().deliver(id, () -> {
            ready = true;
            if (listener != null) listener.onSplashAdLoadSuccess(id);
        }, () -> {
            if (listener != null) listener.onSplashAdLoadFail(WindAdError.ERROR_NO_FILL, id);
        });
    }

    public void loadAd(String bidToken) {
        loadAd();
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Only onSplashAdShow fires, never close or skip, which the Sigmob SDK sends when the ad ends.
     */
    public void show(ViewGroup container) {
        ready = false;
        if (listener != null) listener.onSplashAdShow(request.getPlacementId());
    }

    public void destroy() {
        listener = null;
        ready = false;
    }
}
