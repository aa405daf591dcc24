/*
 * 替身（stand-in）：代替 Sigmob SDK 的激励视频广告。只有代码用到的成员。
 * 加载按 WindAds.answer 的设定应答；展示时回调开始播放，随后在主线程播完、发放奖励并关闭。
 */
package com.sigmob.windad.rewardVideo;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAds;

import java.util.HashMap;

public class WindRewardVideoAd {
    private final WindRewardAdRequest request;
    private WindRewardVideoAdListener listener;
    private boolean ready;

    public WindRewardVideoAd(WindRewardAdRequest request) {
        this.request = request;
    }

    public void setWindRewardVideoAdListener(WindRewardVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        String id = request.getPlacementId();
        WindAds.sharedAds().deliver(id, () -> {
            ready = true;
            if (listener != null) listener.onRewardAdLoadSuccess(id);
        }, () -> {
            if (listener != null) listener.onRewardAdLoadError(WindAdError.ERROR_NO_FILL, id);
        });
    }

    public void loadAd(String bidToken) {
        loadAd();
    }

    public boolean isReady() {
        return ready;
    }

    public void show(HashMap<String, String> options) {
        ready = false;
        WindRewardVideoAdListener l = listener;
        String id = request.getPlacementId();
        if (l == null) {
            return;
        }
        l.onRewardAdPlayStart(id);
        WindAds.sharedAds().post(() -> {
            l.onRewardAdPlayEnd(id);
            // The reward is always granted right after play ends; in the SDK it depends on the
            // user watching enough of the video.
            l.onRewardAdRewarded(new WindRewardInfo(true), id);
            l.onRewardAdClosed(id);
        });
    }

    public void destroy() {
        listener = null;
        ready = false;
    }
}
