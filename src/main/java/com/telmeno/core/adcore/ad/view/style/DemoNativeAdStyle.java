/*
 * Supplies the views for a native feed ad that uses the ssdk_native_ad_style_2 layout. Each getter
 * looks up a child of mAdContainer by id, or returns null for the description, icon and banner
 * image slots. The call-to-action button doubles as the click target. Banner content goes to an
 * AdvancedBannerRender built around the advanced_view_container group. Every method also measures
 * its own elapsed time with System.currentTimeMillis and prints it with a StringDecoder.decode
 * suffix when it exceeds a fixed threshold.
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

public class DemoNativeAdStyle extends BaseFeedRender {
    public DemoNativeAdStyle(Context context, ViewGroup container) {
        super(context, container);
        throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public TextView getAdTitleTV() {
        long beginTime = System.currentTimeMillis();
        // findViewById returns null when mAdContainer holds no view with this id, so callers of
        // getAdTitleTV must allow a null title.
        TextView textView = mAdContainer.findViewById(R.id.sceneadsdk_default_ad_title);
        long response = System.currentTimeMillis() - beginTime;
        // The elapsed time of the lookup is compared with a fixed threshold and printed only when
        // above it; every method in this class repeats the same pattern around its real work.
        if(response > 1698116270444L){
            System.out.println(response + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public ImageView getAdTagIV() {
        long beginTime = System.currentTimeMillis();
        ImageView imageView = mAdContainer.findViewById(R.id.ad_tag);
        long response = System.currentTimeMillis() - beginTime;
        if(response > 1698116270444L){
            System.out.println(response + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    public TextView getBtnTV() {
        long beginTime = System.currentTimeMillis();
        TextView textView = mAdContainer.findViewById(R.id.default_btn);
        long response = System.currentTimeMillis() - beginTime;
        if(response > 1698116270444L){
            System.out.println(response + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public TextView getDesTV() {
        long beginTime = System.currentTimeMillis();
        long response = System.currentTimeMillis() - beginTime;
        if(response > 1698116270444L){
            System.out.println(response + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returning null tells the caller that this style has no description text view.
        return null;
    }

    @Override
    public View getClickView() {
        long beginTime = System.currentTimeMillis();
        // The click target is the same view as the call-to-action button, so any change to
        // getBtnTV also changes what receives clicks.
        View view =  getBtnTV();
        long response = System.currentTimeMillis() - beginTime;
        if(response > 1698116270444L){
            System.out.println(response + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getIconIV() {
        long beginTime = System.currentTimeMillis();
        long response = System.currentTimeMillis() - beginTime;
        if(response > 1698116270444L){
            System.out.println(response + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null ;
    }

    @Override
    public ImageView getBannerIV() {
        long beginTime = System.currentTimeMillis();
        long response = System.currentTimeMillis() - beginTime;
        if(response > 1698116270444L){
            System.out.println(response + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public int getAdContainerLayout() {
        long beginTime = System.currentTimeMillis();
       // The getters in this class look up their ids in this layout resource; an id missing from
       // it makes the matching getter return null.
       int layout = R.layout.ssdk_native_ad_style_2;
        long response = System.currentTimeMillis() - beginTime;
        if(response > 1698116270444L){
            System.out.println(response + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layout;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long beginTime = System.currentTimeMillis();
        ViewGroup viewGroup = mAdContainer.findViewById(R.id.advanced_view_container);
        long response = System.currentTimeMillis() - beginTime;
        if(response > 1698116270444L){
            System.out.println(response + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    @Override
    public View getCloseBtn() {
        long beginTime = System.currentTimeMillis();
        final View view = mAdContainer.findViewById(R.id.close_btn);
        long response = System.currentTimeMillis() - beginTime;
        if(response > 1698116270444L){
            System.out.println(response + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    protected void initBannerRender() {
        long beginTime = System.currentTimeMillis();
        // Because getBannerContainer runs here, mAdContainer must already hold
        // advanced_view_container when initBannerRender is called, or the render is built around
        // null.
        setBannerRender(new AdvancedBannerRender(getBannerContainer()));
        long response = System.currentTimeMillis() - beginTime;
        if(response > 1698116270444L){
            System.out.println(response + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
