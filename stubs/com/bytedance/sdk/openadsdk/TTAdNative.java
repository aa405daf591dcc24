/*
 * 替身（stand-in）：代替穿山甲 SDK 的广告加载器。只有代码用到的成员。
 * 每种加载按 TTAdManager.answer 的设定应答：有填充时给一条可渲染、可展示的广告；无填充时回调错误。
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.Collections;
import java.util.List;

public class TTAdNative {
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface DrawFeedAdListener {
        void onError(int code, String message);

        void onDrawFeedAdLoad(List<TTDrawFeedAd> ads);
    }

    public interface NativeAdListener {
        void onError(int code, String message);

        void onNativeAdLoad(List<TTNativeAd> ads);
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess();

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    private static TTAdManager manager() {
        return TTAdSdk.getAdManager();
    }

    /**
     * Each express load gives exactly one ad, whatever the slot's ad count, where the SDK can
     * return up to that count.
     */
    private void loadExpress(AdSlot slot, NativeExpressAdListener listener) {
        manager().deliver(slot,
                () -> listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context, slot))),
                () -> listener.onError(TTAdManager.ERROR_NO_FILL, TTAdManager.MSG_NO_FILL));
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    public void loadExpressDrawFeedAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        manager().deliver(slot, () -> {
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd(slot);
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached();
            listener.onFullScreenVideoCached(ad);
        }, () -> listener.onError(TTAdManager.ERROR_NO_FILL, TTAdManager.MSG_NO_FILL));
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        manager().deliver(slot, () -> {
            TTRewardVideoAd ad = new TTRewardVideoAd(slot);
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        }, () -> listener.onError(TTAdManager.ERROR_NO_FILL, TTAdManager.MSG_NO_FILL));
    }

    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        manager().deliver(slot,
                () -> listener.onFeedAdLoad(Collections.singletonList(new TTFeedAd(context, slot))),
                () -> listener.onError(TTAdManager.ERROR_NO_FILL, TTAdManager.MSG_NO_FILL));
    }

    public void loadDrawFeedAd(AdSlot slot, DrawFeedAdListener listener) {
        manager().deliver(slot,
                () -> listener.onDrawFeedAdLoad(Collections.singletonList(new TTDrawFeedAd(context, slot))),
                () -> listener.onError(TTAdManager.ERROR_NO_FILL, TTAdManager.MSG_NO_FILL));
    }

    public void loadNativeAd(AdSlot slot, NativeAdListener listener) {
        manager().deliver(slot,
                () -> listener.onNativeAdLoad(Collections.singletonList(new TTNativeAd(context, slot))),
                () -> listener.onError(TTAdManager.ERROR_NO_FILL, TTAdManager.MSG_NO_FILL));
    }

    /** 开屏：有填充时先回调加载成功，再回调渲染成功 */
    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeout) {
        // The timeout is ignored, so with NONE no callback ever comes, where the SDK would fail
        // the load once the timeout passes.
        manager().deliver(slot, () -> {
            listener.onSplashLoadSuccess();
            listener.onSplashRenderSuccess(new CSJSplashAd(context, slot));
        }, () -> listener.onSplashLoadFail(new CSJAdError(TTAdManager.ERROR_NO_FILL, TTAdManager.MSG_NO_FILL)));
    }
}
