/*
 * 替身（stand-in）：代替广点通 SDK 的自渲染广告容器。只有代码用到的成员。
 */
package com.qq.e.ads.nativ.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdContainer extends FrameLayout {
    public NativeAdContainer(Context context) {
        super(context);
    }
}
