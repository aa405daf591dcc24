/*
 * Binds layout ssdk_native_ad_style_20 for a compact ad card that exposes only an icon, a banner
 * container and a close button. Title, tag, button, description and banner image accessors return
 * null, so callers must handle absent views for this style. The whole inflated container serves as
 * the click target. Banner content goes to an AdvancedBannerRender built with a corner radius.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

public class NativeAdStyle20 extends BaseFeedRender {

    public NativeAdStyle20(Context context, ViewGroup convertView) {
        super(context, convertView);
    }

    @Override
    protected void initBannerRender() {
        long start = System.currentTimeMillis();
        // The second argument is the ad_style_15_corner dimension, resolved to whole pixels for
        // the current screen density by getDimensionPixelSize. Changing that resource also changes
        // the corner radius of this style's banner.
        setBannerRender(new AdvancedBannerRender(getBannerContainer()
            , getContext().getResources().getDimensionPixelSize(R.dimen.ad_style_15_corner)));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed> 1698116270455L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));};
    }

    @Override
    public int getAdContainerLayout() {
        long start = System.currentTimeMillis();
        // The lookups in getIconIV, getBannerContainer and getCloseBtn expect iv_ad_icon,
        // news_single_img and close_btn in this layout.
        int layoutId = R.layout.ssdk_native_ad_style_20;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed> 1698116270455L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));};return layoutId;
    }

    @Override
    public ImageView getIconIV() {
        long start = System.currentTimeMillis();
        // Uses iv_ad_icon, not ad_icon as in style 2.
        ImageView imageView = mAdContainer.findViewById(R.id.iv_ad_icon);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed> 1698116270455L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));};return imageView;
    }

    @Override
    public TextView getAdTitleTV() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        // There is no title view here; null tells callers to skip the title.
        if (elapsed> 1698116270455L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));};return null;
    }

    @Override
    public ImageView getAdTagIV() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        // No ad tag image in this layout.
        if (elapsed> 1698116270455L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));};return null;
    }

    @Override
    public TextView getBtnTV() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        // No button text view; clicks go through getClickView instead.
        if (elapsed> 1698116270455L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));};return null;
    }

    @Override
    public TextView getDesTV() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        // No description view in this style.
        if (elapsed> 1698116270455L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));};return null;
    }

    @Override
    public View getClickView() {
        long start = System.currentTimeMillis();
        // The whole card container is clickable, rather than a single button as in styles 2 and
        // 21.
        ViewGroup viewGroup = mAdContainer;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed> 1698116270455L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));};return viewGroup;
    }

    @Override
    public ImageView getBannerIV() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        // Banner imagery is drawn by the render into news_single_img, so no image view is exposed.
        if (elapsed> 1698116270455L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));};return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long start = System.currentTimeMillis();
        // Host view for the banner render; the same ID is used by style 21.
        ViewGroup viewGroup = mAdContainer.findViewById(R.id.news_single_img);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed> 1698116270455L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));};return viewGroup;
    }

    @Override
    public View getCloseBtn() {
        long start = System.currentTimeMillis();
        // Close control; null if close_btn is absent from the layout.
        View findViewById = mAdContainer.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed> 1698116270455L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));};return findViewById;
    }
}
