/*
 * 替身（stand-in）：代替美数 SDK 的广告点击回调。
 */
package com.meishu.sdk.core.loader;

public interface InteractionListener {
    void onAdClicked();
}
