/*
 * Binds native-ad slots to the ssdk_native_ad_style_18 layout for BaseFeedRender. The title comes
 * from tv_ad_icon_name, the ad tag from iv_tag, the description from tv_ad_title, and the banner
 * container from fl_ad_img, each looked up inside mAdContainer. The button slot reuses the
 * description's TextView, so the two slots point at one view. The icon, banner image and close
 * button return null.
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
 * @see com.telmeno.core.R.layout#ssdk_native_ad_style_18
 * @see com.telmeno.core.R.layout#ssdk_native_ad_style_18
 */
public class NativeAdStyle18 extends BaseFeedRender {

    /**
     * Passes both arguments straight to BaseFeedRender; this style keeps no fields of its own.
     */
    public NativeAdStyle18(Context context, ViewGroup viewGroup) {
        super(context,viewGroup);
    }

    /**
     * Wraps the fl_ad_img group from getBannerContainer() in an AdvancedBannerRender, with no
     * corner radius passed. It needs mAdContainer to hold the layout already, since the container
     * is looked up there.
     */
    @Override
    protected void initBannerRender() {
        long startTime = System.currentTimeMillis();
        setBannerRender(new AdvancedBannerRender(getBannerContainer()));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270454L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getAdContainerLayout() {
        long startTime = System.currentTimeMillis();
        int layout = R.layout.ssdk_native_ad_style_18;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270454L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layout;
    }

    /**
     * Returns null because this layout has no icon slot.
     */
    @Override
    public ImageView getIconIV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270454L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * The title slot reads tv_ad_icon_name, while the view with id tv_ad_title serves the
     * description. When editing the layout, go by these ids as the getters use them.
     */
    @Override
    public TextView getAdTitleTV() {
        long startTime = System.currentTimeMillis();
        TextView view = mAdContainer.findViewById(R.id.tv_ad_icon_name);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270454L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getAdTagIV() {
        long startTime = System.currentTimeMillis();
        ImageView view = mAdContainer.findViewById(R.id.iv_tag);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270454L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * Delegates to getDesTV(), so the button and the description resolve to the same TextView,
     * tv_ad_title. Whichever text is written last through either slot is what the view shows, and
     * changing getDesTV changes this slot too.
     */
    @Override
    public TextView getBtnTV() {
        long startTime = System.currentTimeMillis();
        TextView desTV = getDesTV();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270454L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return desTV;
    }

    @Override
    public TextView getDesTV() {
        long startTime = System.currentTimeMillis();
        TextView view = mAdContainer.findViewById(R.id.tv_ad_title);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270454L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * The entire container is returned as the click target, so there is no narrower clickable area
     * in this style.
     */
    @Override
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        ViewGroup container = mAdContainer;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270454L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return container;
    }

    /**
     * Returns null because the banner is shown through the renderer in getBannerContainer rather
     * than through an ImageView slot.
     */
    @Override
    public ImageView getBannerIV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270454L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * The banner container is fl_ad_img; initBannerRender reaches it only through this method, so
     * changing the id here moves the banner.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup group = mAdContainer.findViewById(R.id.fl_ad_img);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270454L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    /**
     * Returns null because this layout offers no close button.
     */
    @Override
    public View getCloseBtn() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270454L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
