/*
 * 替身（stand-in）：代替美数 SDK 信息流广告的点击回调（名字照 SDK 的拼写）。
 */
package com.meishu.sdk.core.ad.recycler;

public interface RecylcerAdInteractionListener {
    void onAdClicked();
}
