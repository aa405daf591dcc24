/*
 * 替身（stand-in）：代替快手内容 SDK 的短剧合集页 KsTubePage。只有代码用到的成员，
 * 外加运行（测试）用的替身控制：合集只有运行放进来的（setCatalogue），reset 清空。
 */
package com.kwad.sdk.api;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.kwad.sdk.api.tube.KSTubeChannelData;
import com.kwad.sdk.api.tube.request.KSTubeLoadListener;

import java.util.List;

public interface KsTubePage {

    /** 合集页与播放页的交互：点了哪部剧、某集是否要解锁、展示解锁广告 */
    interface InteractListener {
        void onTubeChannelClick(KSTubeChannelData data);

        boolean isNeedBlock(KsContentPage.ContentItem item);

        void showAdIfNeeded(Activity activity, KsContentPage.ContentItem item, RewardCallback callback);
    }

    /** 解锁广告的结果回给 SDK */
    interface RewardCallback {
        void onRewardArrived();

        void onRewardFail(int code);
    }

    Fragment getFragment();

    boolean onBackPressed();

    void setPageInteractListener(InteractListener listener);

    /** 分页取合集，pageIndex 从 1 开始 */
    void requestTube(int pageIndex, int pageSize, KSTubeLoadListener listener);

    /** 按合集 id 取 */
    void requestTube(List<Long> tubeIds, KSTubeLoadListener listener);

    /** 某部剧的播放页 */
    KsContentPage loadTubeContentPage(KSTubeChannelData data);

    // ---------- 替身控制 ----------

    /** 替身的合集（按给出的顺序分页） */
    static void setCatalogue(List<KSTubeChannelData> tubes) {
        StandInTube.setCatalogue(tubes);
    }

    static void reset() {
        StandInTube.reset();
    }
}
