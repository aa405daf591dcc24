/*
 * Callback contracts for the short-drama pages. The component builds a PageWrapper whose Fragment
 * the host embeds, and it reports page lifecycle, playback and unlock decisions through the
 * listeners the host passed to createKsPage.
 */
package com.syvetor.basis.componentprovider.thridggsdk.drama.ks;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/**
 * 快手短剧的页面（合集页、播放页）及其回调，由短剧 SDK 组件实现。
 */
public interface GZKsContentPage {

    /** 一个页面：宿主把它的 Fragment 放进自己的界面 */
    interface PageWrapper {
        Fragment getFragment();

        /** 返回键是否被页面消费 */
        boolean onBackPressed();
    }

    /** 播放页的切换 */
    interface PageListener {
        void onPageEnter(KsDramaItem item);

        void onPageResume(KsDramaItem item);

        void onPagePause(KsDramaItem item);

        void onPageLeave(KsDramaItem item);
    }

    /** 播放页的视频播放 */
    interface VideoListener {
        void onVideoPlayStart(KsDramaItem item);

        void onVideoPlayPaused(KsDramaItem item);

        void onVideoPlayResume(KsDramaItem item);

        void onVideoPlayCompleted(KsDramaItem item);

        void onVideoPlayError(KsDramaItem item, int errorCode, int extra);
    }

    /** 某集是否要解锁，要解锁时展示激励广告 */
    interface InteractListener {
        boolean isNeedBlock(KsDramaItem item);

        /**
         * The outcome comes back through callback: onRewardArrived on success, or onRewardFail
         * with a code.
         */
        void showAdIfNeeded(Activity activity, KsDramaItem item, RewardCallback callback);

        /** 激励广告的结果 */
        interface RewardCallback {
            void onRewardArrived();

            void onRewardFail(int code);
        }
    }

    /** 合集页里点了一部剧 */
    interface TubeChannelClickListener {
        void onTubeChannelClick(KsDrama drama);
    }
}
