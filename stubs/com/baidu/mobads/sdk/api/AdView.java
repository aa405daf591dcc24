/*
 * 替身（stand-in）：代替百度 SDK 的横幅广告视图。代码只把它当视图用（放进容器），没有别的成员。
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout {
    /**
     * Unlike Baidu's banner view, this one never requests or shows an ad.
     */
    public AdView(Context context) {
        super(context);
    }
}
