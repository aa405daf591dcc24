/*
 * 替身（stand-in）：代替美数 SDK 的一条信息流广告数据。只有代码用到的成员。
 * 单图、落地页类（非下载）广告；绑定到视图时经加载回调报告曝光，可点击的视图被点击时回调点击。
 */
package com.meishu.sdk.core.ad.recycler;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.meishu.sdk.core.loader.AdInfo;

import java.util.List;

public class RecyclerAdData {
    private final String posId;
    private final RecyclerAdListener listener;

    public RecyclerAdData(String posId, RecyclerAdListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * The title, content and URLs are fixed values here: the title is built from the position id
     * and every URL is empty. The Meishu SDK returns the ad's own materials.
     */
    public String getTitle() {
        return "meishu " + posId;
    }

    public String getContent() {
        return "";
    }

    public String getIconUrl() {
        return "";
    }

    public String getFrom() {
        return "";
    }

    public String[] getImgUrls() {
        return new String[]{""};
    }

    /** 交互类型：1 下载，2 落地页 */
    public int getInteractionType() {
        return 2;
    }

    /** 素材类型：1 图片，2 视频 */
    public int getAdPatternType() {
        return 1;
    }

    public AdInfo getData() {
        return new AdInfo("stand-in-ader");
    }

    public void bindAdToView(Context context, ViewGroup container, List<View> clickableViews,
                             RecylcerAdInteractionListener interactionListener) {
        for (View v : clickableViews) {
            v.setOnClickListener(c -> interactionListener.onAdClicked());
        }
        listener.onAdExposure();
    }

    public void bindMediaView(ViewGroup mediaContainer, RecyclerAdMediaListener mediaListener) {
    }

    public void destroy() {
    }
}
