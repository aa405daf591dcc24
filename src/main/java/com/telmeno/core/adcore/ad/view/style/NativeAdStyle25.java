/*
 * Maps layout ssdk_native_ad_style_25 onto the BaseFeedRender slots, with an ad tag, a
 * description, a banner area with rounded corners and a close control. The getters look up
 * children of mAdContainer by id (ad_tag, news_title, news_single_img, iv_btn), and the title,
 * button and banner image slots are null. initBannerRender passes the banner container and a
 * corner size read from resources to a new AdvancedBannerRender. Every lookup runs against
 * mAdContainer, so the layout's views must already be inside it when any getter or
 * initBannerRender is called.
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

public class NativeAdStyle25 extends BaseFeedRender {
    public NativeAdStyle25(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    public TextView getAdTitleTV() {
        long ssdkStart = System.currentTimeMillis();

        long ssdkEnd = System.currentTimeMillis();
        long ssdkCost = ssdkEnd - ssdkStart;
        if (ssdkCost > 1698116270456L) {
            System.out.println(ssdkCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Null for the title slot; the news_title view is used as the description in getDesTV.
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
        // The ad tag image is the view with id ad_tag, cast to ImageView, so a view of another
        // type there throws ClassCastException.
        return (ImageView) mAdContainer.findViewById(R.id.ad_tag);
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
        // The description slot gets the view with id news_title, so the title and description
        // slots never share a view here.
        return (TextView) mAdContainer.findViewById(R.id.news_title);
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
        // The root container is the click target rather than the iv_btn view or any other single
        // child.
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
        // No banner image view; banner content goes to the news_single_img container through the
        // renderer set in initBannerRender.
        return null;
    }

    @Override
    protected void initBannerRender() {
        long ssdkStart = System.currentTimeMillis();

        // getDimensionPixelSize converts the ad_style_15_corner dimension to whole pixels by
        // rounding, and keeps any nonzero size at least 1. For example, 3dp at density 2.75 is
        // 8.25 and arrives as 8. The value goes to the renderer as its second argument, and
        // getBannerContainer must find news_single_img at this point or null is passed.
        setBannerRender(new AdvancedBannerRender(getBannerContainer(),
                mAdContainer.getResources().getDimensionPixelSize(R.dimen.ad_style_15_corner)));
        long ssdkEnd = System.currentTimeMillis();
        long ssdkCost = ssdkEnd - ssdkStart;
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
        // Supplies the layout that holds the ad_tag, news_title, news_single_img and iv_btn ids
        // used by this class.
        return R.layout.ssdk_native_ad_style_25;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long ssdkStart = System.currentTimeMillis();

        long ssdkEnd = System.currentTimeMillis();
        long ssdkCost = ssdkEnd - ssdkStart;
        if (ssdkCost > 1698116270456L) {
            System.out.println(ssdkCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The banner area is the child news_single_img cast to ViewGroup, the same id
        // NativeAdStyle23 uses.
        return (ViewGroup) mAdContainer.findViewById(R.id.news_single_img);
    }

    @Override
    public View getCloseBtn() {
        long ssdkStart = System.currentTimeMillis();

        long ssdkEnd = System.currentTimeMillis();
        long ssdkCost = ssdkEnd - ssdkStart;
        if (ssdkCost > 1698116270456L) {
            System.out.println(ssdkCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
            // The close control is the view with id iv_btn, not close_btn as in NativeAdStyle22
            // and NativeAdStyle23; it is null if iv_btn is absent.
            return mAdContainer.findViewById(R.id.iv_btn);
    }
}
