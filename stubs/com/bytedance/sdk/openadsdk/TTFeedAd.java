/*
 * 替身（stand-in）：代替穿山甲 SDK 的信息流广告数据，即一条自渲染广告。
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTFeedAd extends TTNativeAd {
    TTFeedAd(Context context, AdSlot slot) {
        super(context, slot);
    }
}
