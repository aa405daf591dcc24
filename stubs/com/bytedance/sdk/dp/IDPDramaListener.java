/*
 * 替身（stand-in）：代替穿山甲短剧 SDK 的短剧详情回调 IDPDramaListener。只有代码覆写的成员；默认不拦截任何一集。
 */
package com.bytedance.sdk.dp;

import java.util.List;
import java.util.Map;

public abstract class IDPDramaListener {

    /** 解锁一集的结果回给 SDK */
    public interface Callback {
        void onDramaRewardArrived();
    }

    public void onDPSeekTo(int duration, long position) {
    }

    public void onDPPageChange(int position, Map<String, Object> drama) {
    }

    public void onDPVideoPlay(Map<String, Object> drama) {
    }

    public void onDPVideoPause(Map<String, Object> drama) {
    }

    public void onDPVideoContinue(Map<String, Object> drama) {
    }

    public void onDPVideoCompletion(Map<String, Object> drama) {
    }

    public void onDPVideoOver(Map<String, Object> drama) {
    }

    public void onDPClose() {
    }

    public void onDPRequestStart(Map<String, Object> request) {
    }

    public void onDPRequestSuccess(List<Map<String, Object>> dramaList) {
    }

    public void onDPRequestFail(int code, String msg, Map<String, Object> request) {
    }

    /** 这一集是否要先解锁 */
    public boolean isNeedBlock(DPDrama drama, int position, Map<String, Object> map) {
        return false;
    }

    /** 要解锁时请宿主展示激励广告，奖励到了调用 callback */
    public void showAdIfNeeded(DPDrama drama, Callback callback, Map<String, Object> map) {
    }
}
