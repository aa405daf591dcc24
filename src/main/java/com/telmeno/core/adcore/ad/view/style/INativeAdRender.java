/*
 * Declares what a native ad render exposes to its callers: the container and its layout id, plus
 * the individual title, tag, button, description, icon, banner and close views. It also covers the
 * click target, and switches for marquee text and height wrapping.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmeno.core.adcore.ad.view.AdRender;

public interface INativeAdRender extends AdRender {
    <T extends ViewGroup> T getAdContainer();
    int getAdContainerLayout();
    ImageView getAdTagIV();
    TextView getAdTitleTV();
    ViewGroup getBannerContainer();
    ImageView getBannerIV();
    TextView getBtnTV();
    View getClickView();
    View getCloseBtn();
    Context getContext();
    TextView getDesTV();
    ImageView getIconIV();
    void setDisplayMarquee(boolean displayMarquee);
    void setWrapHeight(boolean wrapHeight);

    @Deprecated
    void setEnableDownloadGuide(boolean enable);

}
