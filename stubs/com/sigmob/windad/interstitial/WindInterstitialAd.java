/*
 * 替身（stand-in）：代替 Sigmob SDK 的插屏（全屏视频）广告。只有代码用到的成员。
 * 加载按 WindAds.answer 的设定应答；展示时回调开始播放，随后在主线程播完并关闭。
 */
package com.sigmob.windad.interstitial;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAds;

import java.util.HashMap;

public class WindInterstitialAd {
    private final WindInterstitialAdRequest request;
    private WindInterstitialAdListener listener;
    private boolean ready;

    public WindInterstitialAd(WindInterstitialAdRequest request) {
        this.request = request;
    }

    public void setWindInterstitialAdListener(WindInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        String id = request.getPlacementId();
        WindAds.sharedAds().deliver(id, () -> {
            ready = true;
            if (listener != null) listener.onInterstitialAdLoadSuccess(id);
        }, () -> {
            if (listener != null) listener.onInterstitialAdLoadError(WindAdError.ERROR_NO_FILL, id);
        });
    }

    public void loadAd(String bidToken) {
        // The bid token is ignored; loading answers by the WindAds setting alone.
        loadAd();
    }

    public boolean isReady() {
        return ready;
    }

    public void show(HashMap<String, String> options) {
        ready = false;
        WindInterstitialAdListener l = listener;
        String id = request.getPlacementId();
        if (l == null) {
            return;
        }
        l.onInterstitialAdPlayStart(id);
        WindAds.sharedAds().post(() -> {
            l.onInterstitialAdPlayEnd(id);
            l.onInterstitialAdClosed(id);
        });
    }

    public void destroy() {
        listener = null;
        ready = false;
    }
}
