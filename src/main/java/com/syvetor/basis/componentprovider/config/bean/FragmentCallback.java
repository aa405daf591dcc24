/*
 * Lets the host lay out its own ad. The host supplies a layout id, receives the inflated container
 * through bindAdContainer, and then returns each view the ad fills in.
 */
package com.syvetor.basis.componentprovider.config.bean;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 宿主自己画的广告：宿主给出布局和布局里各个广告位置的视图，由 AdRenderHolder 包成广告渲染器
 */
public interface FragmentCallback {
    /** 1 为插屏，其余按信息流 */
    int getAdType();

    /** 广告布局 */
    int getAdContainerLayout();

    /** 布局填充出来后交给宿主，宿主从中找出下面各个视图 */
    void bindAdContainer(ViewGroup adContainer);

    /**
     * These view getters depend on the host having found the views in the container given to
     * bindAdContainer.
     */
    TextView getAdTitleTV();

    ImageView getAdTagIV();

    TextView getBtnTV();

    TextView getDesTV();

    View getClickView();

    ImageView getBannerIV();

    ViewGroup getBannerContainer();

    View getCloseBtn();

    ImageView getIconIV();
}
