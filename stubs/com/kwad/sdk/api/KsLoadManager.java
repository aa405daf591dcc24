/*
 * 替身（stand-in）：代替快手 SDK 的广告加载入口。只有代码用到的成员。
 * 每次加载按 KsAdSDK.answer 的设定应答：有填充时给一条广告，无填充时回调 onError(ERROR_NO_FILL)。
 */
package com.kwad.sdk.api;

import com.kwad.sdk.api.tube.KSTubeParam;

import java.util.Collections;
import java.util.List;

public class KsLoadManager {

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public interface NativeAdListener {
        void onError(int code, String msg);

        void onNativeAdLoad(List<KsNativeAd> list);
    }

    public interface DrawAdListener {
        void onError(int code, String msg);

        void onDrawAdLoad(List<KsDrawAd> list);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> list);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoResult(List<KsFullScreenVideoAd> list);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> list);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoResult(List<KsRewardVideoAd> list);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> list);
    }

    /** 服务端竞价用的请求凭证 */
    public String getBidRequestToken(KsScene scene) {
        // A fixed prefix plus the slot id, not a token produced by the real SDK.
        return "stand-in-bid-token-" + scene.getPosId();
    }

    /**
     * Each filled load here, and in the methods below, yields exactly one ad, with
     * onRequestResult(1) where that callback exists, whatever count the scene asks for; the only
     * error ever sent is the no-fill code, and a NONE answer leaves the listener with no callback
     * at all.
     */
    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        KsAdSDK.deliver(scene.getPosId(), () -> {
            listener.onRequestResult(1);
            listener.onSplashScreenAdLoad(new KsSplashScreenAd());
        }, () -> listener.onError(KsAdSDK.ERROR_NO_FILL, "no ad fill"));
    }

    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        long posId = scene.getPosId();
        // The slot id is passed to the ad only so that its product name differs per slot.
        KsAdSDK.deliver(posId, () -> listener.onNativeAdLoad(Collections.singletonList(new KsNativeAd(posId))),
                () -> listener.onError(KsAdSDK.ERROR_NO_FILL, "no ad fill"));
    }

    public void loadDrawAd(KsScene scene, DrawAdListener listener) {
        KsAdSDK.deliver(scene.getPosId(), () -> listener.onDrawAdLoad(Collections.singletonList(new KsDrawAd())),
                () -> listener.onError(KsAdSDK.ERROR_NO_FILL, "no ad fill"));
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        KsAdSDK.deliver(scene.getPosId(), () -> {
            listener.onRequestResult(1);
            listener.onInterstitialAdLoad(Collections.singletonList(new KsInterstitialAd()));
        }, () -> listener.onError(KsAdSDK.ERROR_NO_FILL, "no ad fill"));
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        KsAdSDK.deliver(scene.getPosId(), () -> {
            List<KsFullScreenVideoAd> list = Collections.singletonList(new KsFullScreenVideoAd());
            listener.onFullScreenVideoResult(list);
            listener.onFullScreenVideoAdLoad(list);
        }, () -> listener.onError(KsAdSDK.ERROR_NO_FILL, "no ad fill"));
    }

    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        KsAdSDK.deliver(scene.getPosId(), () -> listener.onFeedAdLoad(Collections.singletonList(new KsFeedAd())),
                () -> listener.onError(KsAdSDK.ERROR_NO_FILL, "no ad fill"));
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        KsAdSDK.deliver(scene.getPosId(), () -> {
            List<KsRewardVideoAd> list = Collections.singletonList(new KsRewardVideoAd());
            listener.onRewardVideoResult(list);
            listener.onRewardVideoAdLoad(list);
        }, () -> listener.onError(KsAdSDK.ERROR_NO_FILL, "no ad fill"));
    }

    /** 短剧合集页（内容 SDK），合集只有运行放进 KsTubePage 的；scene 或参数为空时没有页 */
    public KsTubePage loadTubePage(KsScene scene, KSTubeParam param) {
        return StandInTube.loadTubePage(scene, param);
    }
}
