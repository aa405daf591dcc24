/*
 * Builds an interstitial ad style without a banner image on top of BaseInteractionRender, using
 * the ssdk_interction_style_6 layout. Its getters point the base class at views in mAdContainer
 * and return null for the ad tag and banner image. The bottom container, not the button text, is
 * the click target. initBannerRender is replaced with an empty method. setNativeDate fills a
 * second set of icon, title and subtitle views after the base class has bound the ad.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telmeno.core.R;

import unnamed.AbstractAdController;
import unnamed.ImageLoaderHelper;

public class InteractionStyleNoBanner extends BaseInteractionRender{

    /**
     * Only forwards to the base constructor. Unlike InteractionStyle9 it starts no animations and
     * keeps no view fields, so each getter looks its view up in mAdContainer again on every call.
     */
    public InteractionStyleNoBanner(Context context , ViewGroup mAdContainer){
        super(context,mAdContainer);
    }

    @Override
    public TextView getCountdownTV() {
        long startTime = System.currentTimeMillis();
        TextView mCountDownTV = mAdContainer.findViewById(R.id.sceneAdSdk_count_down_close);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270451L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mCountDownTV;
    }

    @Override
    public View getCloseBtn() {
        long startTime = System.currentTimeMillis();
        View mCloseBtn =  mAdContainer.findViewById(R.id.iv_close);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270451L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mCloseBtn;
    }

    @Override
    public TextView getAdTitleTV() {
        long startTime = System.currentTimeMillis();
        TextView mTitleTV = mAdContainer.findViewById(R.id.title);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270451L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mTitleTV;
    }

    /**
     * Always null: this style has no ad tag image.
     */
    @Override
    public ImageView getAdTagIV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270451L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public TextView getBtnTV() {
        long startTime = System.currentTimeMillis();
        TextView mBtnTV =  mAdContainer.findViewById(R.id.tv_view);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270451L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mBtnTV;
    }

    @Override
    public TextView getDesTV() {
        long startTime = System.currentTimeMillis();
        TextView mDecTV =  mAdContainer.findViewById(R.id.sub_title);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270451L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mDecTV;
    }

    /**
     * Returns the whole bottom_container rather than the text view from getBtnTV, so the click
     * area covers that entire container.
     */
    @Override
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        View clickView =  mAdContainer.findViewById(R.id.bottom_container);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270451L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return clickView;
    }

    /**
     * Always null: this style has no banner image view.
     */
    @Override
    public ImageView getBannerIV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270451L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public int getAdContainerLayout() {
        long startTime = System.currentTimeMillis();
        int layoutId = R.layout.ssdk_interction_style_6;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270451L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    /**
     * Points at fl_empty_ad_container, although this class returns no banner image and empties
     * initBannerRender.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup view =  mAdContainer.findViewById(R.id.fl_empty_ad_container);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270451L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getIconIV() {
        long startTime = System.currentTimeMillis();
        ImageView mIconIV = mAdContainer.findViewById(R.id.icon);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270451L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mIconIV;
    }

    /**
     * Replaces the base banner setup with a body that does nothing.
     */
    @Override
    protected void initBannerRender() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270451L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * super.setNativeDate runs before the null check, so the base class receives nativeAd even
     * when it is null; only the extra views below are guarded. The views iv_app_icon_small,
     * title_2 and sub_title_2 are used unchecked, so the layout must contain all three or the
     * calls on them throw.
     */
    @Override
    public void setNativeDate(AbstractAdController<?> nativeAd) {
        long startTime = System.currentTimeMillis();
        super.setNativeDate(nativeAd);
        if(nativeAd !=null){
            ImageView iconImageView = mAdContainer.findViewById(R.id.iv_app_icon_small);
            // Loaded asynchronously through the shared ImageLoader singleton with the display
            // options from ImageLoaderHelper.
            ImageLoader.getInstance().displayImage(nativeAd.getCallToAction(), iconImageView, ImageLoaderHelper.getDisplayOptions());

            TextView title_2 = mAdContainer.findViewById(R.id.title_2);
            // The second title view gets the ad title straight from nativeAd.
            title_2.setText(nativeAd.getTitle());
            TextView subtitle_2 = mAdContainer.findViewById(R.id.sub_title_2);
            subtitle_2.setText(nativeAd.getIconUrl());

        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270451L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
