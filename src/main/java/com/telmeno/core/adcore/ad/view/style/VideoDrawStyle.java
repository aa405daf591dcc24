/*
 * Renders a feed ad in a video-draw layout. getAdContainerLayout names the layout, and each getter
 * finds one child view by id inside mAdContainer. initBannerRender puts an AdvancedBannerRender on
 * the ad_view_container, using the image style from getDrawStyle. The button colours are only
 * stored by their setters and are applied when getBtnTV runs, so they must be set before the
 * button is fetched.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

import unnamed.DensityUtils;

public class VideoDrawStyle extends BaseFeedRender {

    /**
     * Default two-stop button gradient, written as signed ARGB ints.
     */
    private int[] colors = new int[]{-703155, -3656204};
    /**
     * Parsed once per instance from a decoded string. Color.parseColor throws
     * IllegalArgumentException for a string it cannot read, which would fail construction.
     */
    private int btnTextColor = Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{}));

    public VideoDrawStyle(Context mContext, ViewGroup mAdContainer) {
        super(mContext, mAdContainer);
    }


    /**
     * 设置广告按钮背景渐变色
     * @param colors 同一个颜色时，colors传一个元素，两个颜色渐变时，同时传两个颜色
     */
    public void setBtnBackgroundColors(int[] colors) {
        // A null or empty array is ignored and the previous colours stay. A single colour is
        // doubled, so {c} becomes {c, c}, because getBtnTV only builds a gradient from two or more
        // stops.
        if (colors != null && colors.length > 1) {
            this.colors = colors;
        }else if (colors != null && colors.length ==1) {
            this.colors = new int[]{colors[0],colors[0]};
        }
    }

    /**
     * 设置广告按钮文字颜色
     * @param color 16进制
     */
    public void setBtnTextColor(int color) {
        this.btnTextColor = color;
    }

    @Override
    protected void initBannerRender() {
        // The render attaches to the view from getBannerContainer, so the layout must contain
        // ad_view_container.
        AdvancedBannerRender render = new AdvancedBannerRender(getBannerContainer());
        render.setImageStyle(getDrawStyle());
        setBannerRender(render);
    }

    @Override
    public TextView getAdTitleTV() {
        return (TextView) mAdContainer.findViewById(R.id.ad_title);
    }

    @Override
    public ImageView getAdTagIV(){
        return (ImageView) mAdContainer.findViewById(R.id.ad_tag);
    }

    @Override
    public TextView getBtnTV() {
        TextView ad_btn = (TextView) mAdContainer.findViewById(R.id.ad_btn);
        // Each call replaces the background with a new bottom-left to top-right gradient, with
        // 22dp corners converted to pixels.
        if (colors != null && colors.length > 1) {
            GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.BL_TR, colors);
            gd.setCornerRadius(DensityUtils.dpToPx(22.0F));
            gd.setShape(GradientDrawable.RECTANGLE);
            ad_btn.setBackground(gd);
        }
        // A value of 0 counts as unset and keeps the layout's own text colour.
        if (btnTextColor != 0) {
            ad_btn.setTextColor(btnTextColor);
        }
        return ad_btn;
    }

    @Override
    public TextView getDesTV() {
        return (TextView) mAdContainer.findViewById(R.id.ad_des);
    }

    @Override
    public View getClickView() {
        return (View) mAdContainer.findViewById(R.id.click_view);
    }


    @Override
    public ImageView getBannerIV() {
        // This layout has no banner image view, so callers get null.
        return null;
    }

    @Override
    public int getAdContainerLayout() {
        return R.layout.ssdk_video_draw_style_layout;
    }

    @Override
    public ImageView getIconIV() {
        return (ImageView) mAdContainer.findViewById(R.id.ad_icon);
    }

    @Override
    public ViewGroup getBannerContainer() {
        return (ViewGroup) mAdContainer.findViewById(R.id.ad_view_container);
    }

    @Override
    public View getCloseBtn() {
        return null;
    }

    protected int getDrawStyle() {
        // Subclasses override this to choose another AdvancedBannerRender image style.
        return 2;//默认
    }
}
