/*
 * 替身（stand-in）：代替广点通 SDK 的视频容器。只有代码用到的成员。
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
