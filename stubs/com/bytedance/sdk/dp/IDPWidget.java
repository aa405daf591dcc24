/*
 * 替身（stand-in）：代替穿山甲内容 SDK 的组件 IDPWidget（短剧详情、沉浸式视频流、新闻）。只有代码用到的成员。
 */
package com.bytedance.sdk.dp;

import androidx.fragment.app.Fragment;

public interface IDPWidget {
    Fragment getFragment();

    void refresh();

    void scrollToTop();

    boolean canBackPress();

    void backRefresh();

    void destroy();

    int getCurrentDramaIndex();

    void setCurrentDramaIndex(int index);

    void seekTo(long position);

    void setCurrentPage(int page);
}
