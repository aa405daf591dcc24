/*
 * Supplies the view lookups for interaction ad style 4, where every getter except getImageStyle
 * and getAdContainerLayout finds one child of mAdContainer by resource id and returns it. Each
 * lookup returns null when the current layout has no view with that id, so callers must check the
 * result. getAdContainerLayout names the layout resource whose ids these getters expect.
 * setNativeDate first lets BaseInteractionRender apply the ad data and then draws the banner image
 * into the view from getBannerIV.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.banner_render.BannerImageRender;

import unnamed.AbstractAdController;

/**
 * Style 4 shows a banner image, so it keeps getBannerIV non-null and adds banner rendering on top
 * of the base data binding.
 */
public class InteractionStyle4 extends BaseInteractionRender{
    public InteractionStyle4(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    public TextView getCountdownTV() {
        long startTime = System.currentTimeMillis();
        // The cast throws ClassCastException if the view under this id is not a TextView. It
        // yields null if the id is absent.
        TextView textView = (TextView) mAdContainer.findViewById(R.id.native_interction_countdown_text);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270449L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public View getCloseBtn() {
        long startTime = System.currentTimeMillis();
        // Returned as a plain View, so the close control can be any widget type in the layout.
        View closeBtnview = mAdContainer.findViewById(R.id.naive_interction_ad_close_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270449L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return closeBtnview;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // Container for banner content, cast to ViewGroup so children can be added to it.
        ViewGroup adcontainer = (ViewGroup) mAdContainer.findViewById(R.id.banner_container);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270449L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adcontainer;
    }

    @Override
    public ImageView getIconIV() {
        long startTime = System.currentTimeMillis();
        // The small icon image. It is null when the layout has no little_icon view.
        ImageView iconIV = (ImageView) mAdContainer.findViewById(R.id.little_icon);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270449L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iconIV;
    }

    @Override
    public TextView getAdTitleTV() {
        long startTime = System.currentTimeMillis();
        TextView textView = (TextView) mAdContainer.findViewById(R.id.title);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270449L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public ImageView getAdTagIV() {
        long startTime = System.currentTimeMillis();
        // The ad tag badge image, looked up under the same id that InteractionStyle5 uses.
        ImageView adtagIV = (ImageView) mAdContainer.findViewById(R.id.native_interction_ad_tag);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270449L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adtagIV;
    }

    @Override
    public TextView getBtnTV() {
        long startTime = System.currentTimeMillis();
        // getBtnTV and getClickView both resolve R.id.btn, so one view shows the button text and
        // also receives the ad click.
        TextView textView = (TextView) mAdContainer.findViewById(R.id.btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270449L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }


    @Override
    public TextView getDesTV() {
        long startTime = System.currentTimeMillis();
        TextView textView = (TextView) mAdContainer.findViewById(R.id.des);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270449L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        // Same id as getBtnTV, so the click target is the button itself rather than the whole
        // container.
        View findviewbyid = mAdContainer.findViewById(R.id.btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270449L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return findviewbyid;
    }


    @Override
    public ImageView getBannerIV() {
        long startTime = System.currentTimeMillis();
        // The id is banner_2, not banner_container. A null result here makes setNativeDate skip
        // banner rendering entirely.
        ImageView banner = (ImageView) mAdContainer.findViewById(R.id.banner_2);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270449L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return banner;
    }

    @Override
    public int getAdContainerLayout() {
        long startTime = System.currentTimeMillis();
        // The layout resource for this style. All ids looked up above are expected to exist in it.
        int ssdk_interction_style_4 = R.layout.ssdk_interction_style_4;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270449L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ssdk_interction_style_4;
    }

    @Override
    public void setNativeDate(AbstractAdController<?> controller) {
        long startTime = System.currentTimeMillis();
        // The superclass binds its data first, so the banner render below runs after it and writes
        // into the banner view last.
        super.setNativeDate(controller);
        ImageView bannerIV = getBannerIV();
        if (bannerIV != null) {
            // A fresh BannerImageRender is built on each call and bound to the current banner
            // view, so nothing is kept between ads.
            BannerImageRender bannerRender = new BannerImageRender(bannerIV);
            bannerRender.render(controller);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270449L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    protected int getImageStyle() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270449L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always returns the constant 1, the same value InteractionStyle5 returns. It does not
        // depend on the ad.
        return 1;
    }


}
