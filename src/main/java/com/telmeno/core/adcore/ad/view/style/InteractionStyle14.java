/*
 * Supplies one interstitial ad layout to BaseInteractionRender. Each accessor looks up a child of
 * mAdContainer by id. A null return marks a part this layout lacks: countdown text, banner image
 * or discount text. initBannerRender wraps the view returned by getBannerContainer in an
 * AdvancedBannerRender, so news_single_img is the view that render draws into.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

public class InteractionStyle14 extends BaseInteractionRender {
    public InteractionStyle14(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public TextView getCountdownTV() {
        return null;
    }

    @Override
    public View getCloseBtn() {
        return mAdContainer.findViewById(R.id.close_btn);
    }

    @Override
    public ViewGroup getBannerContainer() {
        return mAdContainer.findViewById(R.id.news_single_img);
    }

    @Override
    public ImageView getIconIV() {
        return mAdContainer.findViewById(R.id.iv_ad_icon);
    }

    @Override
    public TextView getAdTitleTV() {
        return mAdContainer.findViewById(R.id.news_title);
    }

    @Override
    public ImageView getAdTagIV() {
        return mAdContainer.findViewById(R.id.ad_tag);
    }

    @Override
    public TextView getBtnTV() {
        return mAdContainer.findViewById(R.id.default_btn);
    }

    @Override
    public TextView getDesTV() {
        return mAdContainer.findViewById(R.id.news_info);
    }

    @Override
    public View getClickView() {
        return getBtnTV();
    }

    @Override
    public ImageView getBannerIV() {
        return null;
    }

    @Override
    public int getAdContainerLayout() {
        return R.layout.ssdk_interction_style_14;
    }

    @Override
    protected void initBannerRender() {
        // getDimensionPixelSize turns the corner dimension into whole pixels. That value fills the
        // first two radius arguments, and the last two are zero.
        int corner = mAdContainer.getResources().getDimensionPixelSize(R.dimen.ad_style_15_corner);
        AdvancedBannerRender render = new AdvancedBannerRender(getBannerContainer(), corner, corner, 0, 0);
        // Image style 1 is set on the render directly here, unlike InteractionStyle2 and
        // InteractionStyle3, which report it by overriding getImageStyle.
        render.setImageStyle(1);
        setBannerRender(render);
    }

    @Override
    protected TextView getAdDiscountTV() {
        return null;
    }
}
