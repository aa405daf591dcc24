/*
 * 替身（stand-in）：代替美数 SDK 信息流广告的加载与展示回调。
 * onAdLoaded / onAdReady 收到的是广告列表（List<RecyclerAdData>）。
 */
package com.meishu.sdk.core.ad.recycler;

import com.meishu.sdk.core.loader.AdPlatformError;

public interface RecyclerAdListener {
    void onAdError();

    void onAdLoaded(Object adData);

    void onAdReady(Object adData);

    void onAdExposure();

    void onAdClosed();

    void onAdPlatformError(AdPlatformError error);

    void onAdRenderFail(String errorMsg, int errorCode);
}
