/*
 * 替身（stand-in）：代替穿山甲内容 SDK 的沉浸式视频流回调 IDPDrawListener。只有代码覆写的成员。
 */
package com.bytedance.sdk.dp;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Map;

public abstract class IDPDrawListener {

    public void onDPRefreshFinish() {
    }

    /** 宿主提供的答题/广告视图，叠在视频上 */
    public View onCreateQuizView(ViewGroup parent) {
        return null;
    }

    public void onQuizBindData(View quizView, List<String> options, int answer, int lastAnswer,
                               IDPQuizHandler quizHandler, Map<String, Object> params) {
    }

    public void onDPPageChange(int position, Map<String, Object> params) {
    }

    public void onDPVideoContinue(Map<String, Object> params) {
    }

    public void onDPVideoCompletion(Map<String, Object> params) {
    }

    public void onDPVideoPlay(Map<String, Object> params) {
    }
}
