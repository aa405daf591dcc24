/*
 * 替身（stand-in）：代替快手 SDK 的激励视频广告。只有代码用到的成员。
 * 未展示前可展示；展示时回调开始播放，随后在主线程播完并回调播放结束、奖励验证通过、页面关闭，之后不可再展示。
 */
package com.kwad.sdk.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class KsRewardVideoAd {
    private RewardAdInteractionListener listener;
    private boolean enable = true;

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoSkipToEnd(long playDuration);

        void onVideoPlayStart();

        void onRewardVerify();

        void onRewardStepVerify(int taskType, int currentTaskStatus);

        void onExtraRewardVerify(int extraRewardType);
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    public boolean isAdEnable() {
        return enable;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The play config is ignored here. The Kuaishou SDK applies settings from it, such as
     * landscape display.
     */
    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        enable = false;
        RewardAdInteractionListener l = listener;
        if (l == null) {
            return;
        }
        l.onVideoPlayStart();
        new Handler(Looper.getMainLooper()).post(() -> {
            l.onVideoPlayEnd();
            l.onRewardVerify();
            l.onPageDismiss();
        });
    }
}
