/*
 * 替身（stand-in）：代替穿山甲 SDK 的 Draw（竖版视频）信息流广告数据。只有代码用到的成员。
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;

public class TTDrawFeedAd extends TTFeedAd {
    TTDrawFeedAd(Context context, AdSlot slot) {
        super(context, slot);
    }

    /**
     * Ignored here, unlike the SDK.
     */
    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }

    public void setActivityForDownloadApp(Activity activity) {
    }
}
