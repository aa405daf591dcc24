/*
 * Binds layout ssdk_native_ad_style_21 for a card that shows button text, one text line and a
 * banner. That text line is returned as the description but is looked up with the
 * sceneadsdk_default_ad_title ID, which style 2 uses for its title. Title, tag, banner image,
 * close button and icon accessors return null. The button is the click target, and banner content
 * goes to an AdvancedBannerRender without a corner radius.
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

public class NativeAdStyle21 extends BaseFeedRender {

    public NativeAdStyle21(Context context, ViewGroup convertView) {
        super(context, convertView);
    }

    @Override
    public TextView getAdTitleTV() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        // No separate title view; the only text line is exposed through getDesTV.
        if (elapsed> 1698116270455L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));};return null;
    }

    @Override
    public ImageView getAdTagIV() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        // No ad tag image in this style.
        if (elapsed> 1698116270455L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));};return null;
    }

    @Override
    public TextView getBtnTV() {
        long start = System.currentTimeMillis();
        // Call-to-action text from default_btn; getClickView also relies on it.
        TextView textView = mAdContainer.findViewById(R.id.default_btn);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed> 1698116270455L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));};return textView;
    }

    @Override
    public TextView getDesTV() {
        long start = System.currentTimeMillis();
        // Reuses the ID that style 2 treats as the title, here returned as the description.
        // Renaming that ID in the layout breaks this lookup.
        TextView textView = mAdContainer.findViewById(R.id.sceneadsdk_default_ad_title);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed> 1698116270455L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));};return textView;
    }

    @Override
    public View getClickView() {
        long start = System.currentTimeMillis();
        // The click target is the button, so if default_btn is missing there is no click view
        // either.
        View btnTV = getBtnTV();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed> 1698116270455L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));};return btnTV;
    }

    @Override
    public ImageView getBannerIV() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        // Banner content goes through the render attached to news_single_img, not an image view.
        if (elapsed> 1698116270455L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));};return null;
    }

    @Override
    public int getAdContainerLayout() {
        long start = System.currentTimeMillis();
        int layoutId = R.layout.ssdk_native_ad_style_21;
        long elapsed = System.currentTimeMillis() - start;
        // The default_btn, sceneadsdk_default_ad_title and news_single_img lookups expect their
        // IDs in this layout.
        if (elapsed> 1698116270455L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));};return layoutId;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long start = System.currentTimeMillis();
        // Banner host, with the same ID style 20 uses.
        ViewGroup viewGroup = mAdContainer.findViewById(R.id.news_single_img);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed> 1698116270455L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));};return viewGroup;
    }

    @Override
    public View getCloseBtn() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        // This style has no close control; callers receive null.
        if (elapsed> 1698116270455L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));};return null;
    }

    @Override
    public ImageView getIconIV() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        // No icon in this style.
        if (elapsed> 1698116270455L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));};return null;
    }

    @Override
    protected void initBannerRender() {
        long start = System.currentTimeMillis();
        // Built from getBannerContainer with no radius argument, unlike style 20; a null container
        // is passed on unchanged.
        setBannerRender(new AdvancedBannerRender(getBannerContainer()));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed> 1698116270455L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));};
    }
}
