/*
 * 替身（stand-in）：代替美数 SDK 信息流视频素材的播放回调。
 */
package com.meishu.sdk.core.ad.recycler;

public interface RecyclerAdMediaListener {
    void onVideoLoaded();

    void onVideoError();

    void onVideoStart();

    void onVideoPause();

    void onVideoResume();

    void onVideoCompleted();
}
