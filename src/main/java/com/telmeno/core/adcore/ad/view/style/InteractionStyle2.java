/*
 * Maps the style-2 interstitial layout onto the view accessors of BaseInteractionRender by looking
 * up each view by id in mAdContainer. It matches InteractionStyle3 except for its layout resource
 * and its use of banner_container_inner as the banner container. It reports image style 1 and
 * provides no banner ImageView.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmeno.core.R;

public class InteractionStyle2 extends BaseInteractionRender {
    public InteractionStyle2(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public TextView getCountdownTV() {
        return mAdContainer.findViewById(R.id.native_interction_countdown_text);
    }

    @Override
    public View getCloseBtn() {
        return mAdContainer.findViewById(R.id.naive_interction_ad_close_btn);
    }

    @Override
    public ViewGroup getBannerContainer() {
        return  mAdContainer.findViewById(R.id.banner_container_inner);
    }

    @Override
    protected int getImageStyle() {
        return 1;
    }

    @Override
    public ImageView getIconIV() {
        return mAdContainer.findViewById(R.id.little_icon);
    }

    @Override
    public TextView getAdTitleTV() {
        return mAdContainer.findViewById(R.id.title);
    }

    @Override
    public ImageView getAdTagIV() {
        return mAdContainer.findViewById(R.id.native_interction_ad_tag);
    }

    @Override
    public TextView getBtnTV() {
        return mAdContainer.findViewById(R.id.btn);
    }

    @Override
    public TextView getDesTV() {
        return mAdContainer.findViewById(R.id.des);
    }

    @Override
    public View getClickView() {
        return mAdContainer.findViewById(R.id.btn);
    }

    @Override
    public ImageView getBannerIV() {
        return null;
    }

    @Override
    public int getAdContainerLayout() {
        return R.layout.ssdk_interction_style_2;
    }
}
