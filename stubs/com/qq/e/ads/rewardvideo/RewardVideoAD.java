/*
 * 替身（stand-in）：代替广点通 SDK 的激励视频广告。只有代码用到的成员。
 * 加载按 GDTAdManager.answer 的设定应答；展示时依次回调展示、曝光、播放完成、发奖和关闭（看完整个视频）。
 */
package com.qq.e.ads.rewardvideo;

import android.content.Context;

import com.qq.e.comm.managers.GDTAdManager;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

public class RewardVideoAD {
    private final String posId;
    private final RewardVideoADListener listener;
    private boolean shown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this(context, posId, listener, true, null);
    }

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this(context, posId, listener, volumeOn, null);
    }

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn, String token) {
        this.posId = posId;
        this.listener = listener;
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
    }

    public void loadAD() {
        GDTAdSdk.getGDTAdManger().deliver(posId, () -> {
            listener.onADLoad();
            listener.onVideoCached();
        }, () -> listener.onError(new AdError(AdError.NO_FILL, "no fill")));
    }

    public boolean hasShown() {
        return shown;
    }

    /**
     * Every show runs the whole sequence, onReward included, at once with no playback, whereas the
     * SDK rewards only when the reward condition is met while the video plays.
     */
    public void showAD() {
        shown = true;
        GDTAdManager m = GDTAdSdk.getGDTAdManger();
        m.post(() -> {
            listener.onADShow();
            listener.onADExpose();
            listener.onVideoComplete();
            Map<String, Object> reward = new HashMap<>();
            reward.put("transId", posId);
            listener.onReward(reward);
            listener.onADClose();
        });
    }

    public int getECPM() {
        return GDTAdSdk.getGDTAdManger().ecpmOf(posId);
    }

    public String getECPMLevel() {
        return null;
    }

    public Map<String, Object> getExtraInfo() {
        Map<String, Object> extra = new HashMap<>();
        extra.put("request_id", posId);
        return extra;
    }

    public void sendWinNotification(int price) {
        GDTAdSdk.getGDTAdManger().notice("win " + posId + " " + price);
    }

    public void sendLossNotification(int price, int reason, String adnId) {
        GDTAdSdk.getGDTAdManger().notice("loss " + posId + " " + price + " " + reason + " " + adnId);
    }
}
