/*
 * Supplies the lock-screen feed ad style for BaseFeedRender. It names the
 * ssdk_native_ad_style_locker2 layout, looks up each ad element inside mAdContainer by id, and
 * attaches an AdvancedBannerRender to the banner sub-container. The elements are the title,
 * description, icon, ad tag, button, close button and banner container. Every lookup runs at call
 * time, so the results depend on mAdContainer already holding that layout's views. The button
 * doubles as the click target, and the style has no separate banner image.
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

/**
 * 锁屏信息流广告
 */
public class NativeAdStyleLock2 extends BaseFeedRender {

    /**
     * Hands both arguments to BaseFeedRender unchanged. This class adds no state of its own and
     * reads the container only through the inherited mAdContainer.
     */
    public NativeAdStyleLock2(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    public TextView getAdTitleTV() {
        long startTime = System.currentTimeMillis();
        // findViewById returns null when the layout has no view with this id. The cast throws
        // ClassCastException if the view under that id is not a TextView.
        TextView view = (TextView)mAdContainer.findViewById(R.id.title);
        long elapsed = System.currentTimeMillis() - startTime;
        // The elapsed time is printed only when it exceeds this fixed threshold. The returned view
        // is the same either way.
        if(elapsed > 1698116270460L)
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         return view;
    }

    @Override
    public ImageView getAdTagIV() {
        long startTime = System.currentTimeMillis();
        ImageView view = (ImageView) mAdContainer.findViewById(R.id.ad_tag);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1698116270460L)
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return view;
    }

    @Override
    public TextView getBtnTV() {
        long startTime = System.currentTimeMillis();
        TextView view =  (TextView)mAdContainer.findViewById(R.id.btn) ;
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1698116270460L)
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return view;
    }

    @Override
    public TextView getDesTV() {
        long startTime = System.currentTimeMillis();
       TextView view =  (TextView)mAdContainer.findViewById(R.id.des);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1698116270460L)
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return view;
    }

    @Override
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        // The click target is the button itself, reached through getBtnTV, so changing the button
        // lookup also changes which view receives clicks.
        TextView btnTV = getBtnTV();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1698116270460L)
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return btnTV;
    }

    @Override
    public ImageView getIconIV() {
        long startTime = System.currentTimeMillis();
       ImageView view = (ImageView)mAdContainer.findViewById(R.id.icon);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1698116270460L)
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return view;
    }

    @Override
    public ImageView getBannerIV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1698116270460L)
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // This style has no banner image view, so callers must handle null here. Its banner area
        // is the container from getBannerContainer.
        return null;
    }

    @Override
    public int getAdContainerLayout() {
        long startTime = System.currentTimeMillis();
        // Every id looked up in this class must exist in this layout for the getters to return
        // non-null views.
        int ssdk_native_ad_style_locker2 = R.layout.ssdk_native_ad_style_locker2;
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1698116270460L)
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ssdk_native_ad_style_locker2;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // A dedicated sub-container is used here, whereas the no-banner style returns mAdContainer
        // itself, so the banner occupies only this part of the layout.
        ViewGroup viewGroup = (ViewGroup)mAdContainer.findViewById(R.id.banner_container);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1698116270460L)
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return viewGroup;
    }
    @Override
    public View getCloseBtn() {
        long startTime = System.currentTimeMillis();
       View view = mAdContainer.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1698116270460L)
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return view;
    }

    @Override
    protected void initBannerRender() {
        long startTime = System.currentTimeMillis();
// getBannerContainer is evaluated at this moment. If this runs before the layout's views are in
// mAdContainer, the render is built with null.
setBannerRender(new AdvancedBannerRender(getBannerContainer()));
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1698116270460L)
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

}
