/*
 * 替身（stand-in）：代替快手内容 SDK 的内容（播放）页 KsContentPage。只有代码用到的成员。
 */
package com.kwad.sdk.api;

import androidx.fragment.app.Fragment;

import com.kwad.sdk.api.tube.KSTubeData;

public interface KsContentPage {

    /** 页里的一条内容（一集） */
    class ContentItem {
        public String id;
        public int position;
        public long videoDuration;
        public KSTubeData tubeData;
    }

    interface PageListener {
        void onPageEnter(ContentItem item);

        void onPageResume(ContentItem item);

        void onPagePause(ContentItem item);

        void onPageLeave(ContentItem item);
    }

    interface VideoListener {
        void onVideoPlayStart(ContentItem item);

        void onVideoPlayPaused(ContentItem item);

        void onVideoPlayResume(ContentItem item);

        void onVideoPlayCompleted(ContentItem item);

        void onVideoPlayError(ContentItem item, int what, int extra);
    }

    Fragment getFragment();

    boolean onBackPressed();

    void setPageListener(PageListener listener);

    void setVideoListener(VideoListener listener);
}
