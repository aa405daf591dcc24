/*
 * 替身（stand-in）：代替百度 SDK 的原生 / 模板信息流广告加载。只有代码用到的成员。
 * 加载按 BaiduAds.answer 的设定应答：有填充时给一条广告。
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.Collections;
import java.util.List;

public class BaiduNativeManager {
    private final Context context;
    private final String placementId;

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> list);

        void onNativeFail(int code, String msg);

        void onNoAd(int code, String msg);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    public interface ExpressAdListener {
        void onNativeLoad(List<ExpressResponse> list);

        void onNativeFail(int code, String msg);

        void onNoAd(int code, String msg);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    public BaiduNativeManager(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public BaiduNativeManager(Context context, String placementId, boolean cacheVideo) {
        this(context, placementId);
    }

    /**
     * The app id is ignored here, while Baidu's manager sends it with its ad requests.
     */
    public void setAppSid(String appSid) {
    }

    /**
     * The request parameters are ignored, and no network request is made, unlike Baidu's loader.
     */
    public void loadFeedAd(RequestParameters parameters, FeedAdListener listener) {
        boolean video = BaiduAds.get().answerOf(placementId) != BaiduAds.Answer.FILL_IMAGE;
        BaiduAds.get().deliver(placementId,
                () -> listener.onNativeLoad(Collections.singletonList(new XAdNativeResponse(placementId, video))),
                () -> listener.onNoAd(BaiduAds.CODE_NO_FILL, "no fill"),
                () -> listener.onNativeFail(BaiduAds.CODE_ERROR, "request failed"));
    }

    public void loadExpressAd(RequestParameters parameters, ExpressAdListener listener) {
        BaiduAds.get().deliver(placementId,
                () -> listener.onNativeLoad(Collections.singletonList(new ExpressResponse(context, placementId))),
                () -> listener.onNoAd(BaiduAds.CODE_NO_FILL, "no fill"),
                () -> listener.onNativeFail(BaiduAds.CODE_ERROR, "request failed"));
    }
}
