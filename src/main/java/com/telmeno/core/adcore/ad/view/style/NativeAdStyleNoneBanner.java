/*
 * Supplies a feed ad style without a banner area for BaseFeedRender. It names the
 * ssdk_native_ad_style_no_banner layout, looks up the icon, title, ad tag, button, description and
 * close button by id inside mAdContainer, and returns null for the banner image. initBannerRender
 * never attaches a banner render, and getBannerContainer hands back the whole ad container. As in
 * the lock-screen style, the button doubles as the click view, and setNativeDate only forwards to
 * the base class.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;

import unnamed.AbstractAdController;

/**
 * 无banner
 */
public class NativeAdStyleNoneBanner extends BaseFeedRender {

    /**
     * Passes the context and container straight to BaseFeedRender. Nothing is looked up or stored
     * here.
     */
    public NativeAdStyleNoneBanner(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    /**
     * Never calls setBannerRender, so this class attaches no banner render. Only the elapsed-time
     * check runs.
     */
    @Override
    protected void initBannerRender() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        // The elapsed time is printed only when it exceeds this fixed threshold. No other work
        // depends on the branch.
        if(elapsed > 1698116270460L)
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public int getAdContainerLayout() {
        long startTime = System.currentTimeMillis();
        // Every id looked up below must exist in this layout, with the matching view type, for the
        // getters to return usable views.
        int ssdk_native_ad_style_no_banner = R.layout.ssdk_native_ad_style_no_banner;
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1698116270460L)
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ssdk_native_ad_style_no_banner;
    }

    @Override
    public ImageView getIconIV() {
        long startTime = System.currentTimeMillis();
        // findViewById returns null if the inflated layout lacks this id. A view of another type
        // under the id makes the cast throw ClassCastException.
        ImageView view = (ImageView)mAdContainer.findViewById(R.id.icon);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1698116270460L)
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return view;
    }

    @Override
    public TextView getAdTitleTV() {
        long startTime = System.currentTimeMillis();
        TextView view = (TextView)mAdContainer.findViewById(R.id.title);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1698116270460L)
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return view;
    }

    @Override
    public ImageView getAdTagIV() {
        long startTime = System.currentTimeMillis();
       ImageView view = (ImageView)mAdContainer.findViewById(R.id.ad_tag);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1698116270460L)
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return view;
    }

    @Override
    public TextView getBtnTV() {
        long startTime = System.currentTimeMillis();
        TextView view = (TextView)mAdContainer.findViewById(R.id.btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1698116270460L)
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return view;
    }

    @Override
    public TextView getDesTV() {
        long startTime = System.currentTimeMillis();
        // The description comes from R.id.sub_title, not R.id.des as in the lock-screen style, so
        // this layout must define a TextView under that id.
        TextView view = (TextView)mAdContainer.findViewById(R.id.sub_title);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1698116270460L)
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return view;
    }

    @Override
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        // The button is returned as the click view, so any change to getBtnTV also moves the click
        // target.
        TextView btnTV = getBtnTV();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1698116270460L)
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return btnTV;
    }

    @Override
    public ImageView getBannerIV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1698116270460L)
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Callers always get null here because this layout has no banner image.
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // The local variable shadows the field but holds the same reference. The whole ad
        // container stands in as the banner container because the layout has none of its own.
        ViewGroup mAdContainer = this.mAdContainer;
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1698116270460L)
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return mAdContainer;
    }

    @Override
    public View getCloseBtn() {
        long startTime = System.currentTimeMillis();
        // Returns null if the layout defines no close_btn, and callers must allow for that.
        View view = mAdContainer.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1698116270460L)
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return view;
    }

    @Override
    public void setNativeDate(AbstractAdController<?> nativeAdController) {
        long startTime = System.currentTimeMillis();
        // The override adds no behaviour of its own. All binding work is done by the base
        // implementation, using the getters above.
        super.setNativeDate(nativeAdController);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1698116270460L)
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
