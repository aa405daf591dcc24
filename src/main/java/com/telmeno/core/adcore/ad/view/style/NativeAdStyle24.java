/*
 * Maps layout ssdk_native_ad_style_24 onto the slots that BaseFeedRender asks for, an icon-only
 * style with no close button. Only getIconIV looks a child up by id in mAdContainer. getClickView
 * and getBannerContainer both return the container itself, and the title, tag, button,
 * description, banner image and close slots are all null. initBannerRender installs no banner
 * renderer, so nothing draws into the container used as the banner slot.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;

public class NativeAdStyle24 extends BaseFeedRender {
    public NativeAdStyle24(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    protected void initBannerRender() {
        long ssdkStart = System.currentTimeMillis();

        long ssdkEnd = System.currentTimeMillis();
        long ssdkCost = ssdkEnd - ssdkStart;
        // initBannerRender does no setup in this style; unlike NativeAdStyle23 and
        // NativeAdStyle25, no setBannerRender call is made.
        if (ssdkCost > 1698116270456L) {
            System.out.println(ssdkCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getAdContainerLayout() {
        long ssdkStart = System.currentTimeMillis();

        long ssdkEnd = System.currentTimeMillis();
        long ssdkCost = ssdkEnd - ssdkStart;
        if (ssdkCost > 1698116270456L) {
            System.out.println(ssdkCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The layout for this style; the only id looked up in it is iv_ad_icon.
        return R.layout.ssdk_native_ad_style_24;
    }

    @Override
    public ImageView getIconIV() {
        long ssdkStart = System.currentTimeMillis();

        long ssdkEnd = System.currentTimeMillis();
        long ssdkCost = ssdkEnd - ssdkStart;
        if (ssdkCost > 1698116270456L) {
            System.out.println(ssdkCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The icon comes from id iv_ad_icon and is cast to ImageView; findViewById returns null if
        // the layout has no such id.
        return (ImageView) mAdContainer.findViewById(R.id.iv_ad_icon);
    }

    @Override
    public TextView getAdTitleTV() {
        long ssdkStart = System.currentTimeMillis();

        long ssdkEnd = System.currentTimeMillis();
        long ssdkCost = ssdkEnd - ssdkStart;
        if (ssdkCost > 1698116270456L) {
            System.out.println(ssdkCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Null for the title; the tag, button and description slots that follow are null too, so
        // this layout supplies the icon alone.
        return null;
    }

    @Override
    public ImageView getAdTagIV() {
        long ssdkStart = System.currentTimeMillis();

        long ssdkEnd = System.currentTimeMillis();
        long ssdkCost = ssdkEnd - ssdkStart;
        if (ssdkCost > 1698116270456L) {
            System.out.println(ssdkCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public TextView getBtnTV() {
        long ssdkStart = System.currentTimeMillis();

        long ssdkEnd = System.currentTimeMillis();
        long ssdkCost = ssdkEnd - ssdkStart;
        if (ssdkCost > 1698116270456L) {
            System.out.println(ssdkCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public TextView getDesTV() {
        long ssdkStart = System.currentTimeMillis();

        long ssdkEnd = System.currentTimeMillis();
        long ssdkCost = ssdkEnd - ssdkStart;
        if (ssdkCost > 1698116270456L) {
            System.out.println(ssdkCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * 可以设置点击事件的view或者viewgroup
     */
    @Override
    public View getClickView() {
        long ssdkStart = System.currentTimeMillis();

        long ssdkEnd = System.currentTimeMillis();
        long ssdkCost = ssdkEnd - ssdkStart;
        if (ssdkCost > 1698116270456L) {
            System.out.println(ssdkCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The whole container is the clickable view, so a tap on any part of the ad is taken, icon
        // included.
        return mAdContainer;
    }

    @Override
    public ImageView getBannerIV() {
        long ssdkStart = System.currentTimeMillis();

        long ssdkEnd = System.currentTimeMillis();
        long ssdkCost = ssdkEnd - ssdkStart;
        if (ssdkCost > 1698116270456L) {
            System.out.println(ssdkCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No separate banner image view; the banner slot below is the container itself.
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long ssdkStart = System.currentTimeMillis();

        long ssdkEnd = System.currentTimeMillis();
        long ssdkCost = ssdkEnd - ssdkStart;
        if (ssdkCost > 1698116270456L) {
            System.out.println(ssdkCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The root container doubles as the banner container and the click view.
        return mAdContainer;
    }

    @Override
    public View getCloseBtn() {
        long ssdkStart = System.currentTimeMillis();

        long ssdkEnd = System.currentTimeMillis();
        long ssdkCost = ssdkEnd - ssdkStart;
        if (ssdkCost > 1698116270456L) {
            System.out.println(ssdkCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Null for the close button: unlike NativeAdStyle22, which uses the same icon id and
        // whole-container slots, this style has no close control.
        return null;
    }
}
