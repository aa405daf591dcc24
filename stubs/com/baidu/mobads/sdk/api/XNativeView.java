/*
 * 替身（stand-in）：代替百度 SDK 的原生视频广告视图。只有代码用到的成员；替身不播放视频。
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.FrameLayout;

public class XNativeView extends FrameLayout {
    public XNativeView(Context context) {
        super(context);
    }

    public void setShowProgress(boolean show) {
    }

    public void setProgressBarColor(int color) {
    }

    public void setProgressBackgroundColor(int color) {
    }

    public void setProgressHeightInDp(int dp) {
    }

    /**
     * This stub keeps no item, so the view stays empty.
     */
    public void setNativeItem(NativeResponse item) {
    }

    public void render() {
    }
}
