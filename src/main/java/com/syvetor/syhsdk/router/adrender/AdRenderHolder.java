/*
 * Picks and builds an ad renderer for one FragmentCallback, which supplies every view that
 * renderer draws into. The constructor chooses InteractionAdRender or FeedAdRender by ad type.
 * Both inner classes read the holder's adInfo field and hand it the inherited mAdContainer right
 * after the base constructor runs and again in initBannerRender. Callers take the chosen renderer
 * through getRender.
 */
package com.syvetor.syhsdk.router.adrender;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.basis.componentprovider.config.bean.FragmentCallback;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;
import com.telmeno.core.adcore.ad.view.style.BaseFeedRender;
import com.telmeno.core.adcore.ad.view.style.BaseInteractionRender;
import com.telmeno.core.adcore.ad.view.style.BaseNativeAdRender;

public class AdRenderHolder {
    private final FragmentCallback adInfo;
    private final BaseNativeAdRender render;

    public AdRenderHolder(Context context, ViewGroup parent, FragmentCallback fragmentAd) {
        // Assigned before the renderer is built because both inner constructors call
        // adInfo.bindAdContainer; moving this line below would reach a null field.
        adInfo = fragmentAd;
        // type 1 uses the interaction style, everything else the feed style
        if (fragmentAd.getAdType() == 1) {
            render = new InteractionAdRender(context, parent);
        } else {
            render = new FeedAdRender(context, parent);
        }
    }

    public BaseNativeAdRender getRender() {
        return render;
    }

    /**
     * A non-static inner class so it can reach the holder's adInfo; each view getter delegates to
     * the callback, so the callback owns the actual layout and views.
     */
    public class InteractionAdRender extends BaseInteractionRender {


        public InteractionAdRender(Context context, ViewGroup viewGroup) {
            super(context, viewGroup);
            // Passes the container inherited from BaseInteractionRender to the callback once super
            // has finished.
            adInfo.bindAdContainer(mAdContainer);
        }

        @Override
        public TextView getAdTitleTV() {
            return adInfo.getAdTitleTV();
        }

        @Override
        public ImageView getAdTagIV() {
            return adInfo.getAdTagIV();
        }

        @Override
        public TextView getBtnTV() {
            return adInfo.getBtnTV();
        }

        @Override
        public TextView getDesTV() {
            return adInfo.getDesTV();
        }

        @Override
        public View getClickView() {
            return adInfo.getClickView();
        }

        @Override
        public ImageView getBannerIV() {
            return adInfo.getBannerIV();
        }

        @Override
        public int getAdContainerLayout() {
            return adInfo.getAdContainerLayout();
        }

        @Override
        public ViewGroup getBannerContainer() {
            return adInfo.getBannerContainer();
        }

        @Override
        public View getCloseBtn() {
            return adInfo.getCloseBtn();
        }

        @Override
        public ImageView getIconIV() {
            return adInfo.getIconIV();
        }

        @Override
        protected void initBannerRender() {
            // Rebinds the container, then wraps the callback's banner container in an
            // AdvancedBannerRender.
            adInfo.bindAdContainer(mAdContainer);
            this.setBannerRender(new AdvancedBannerRender(this.getBannerContainer()));
        }

        /**
         * Returns null because the callback offers no countdown view for this render.
         */
        @Override
        public TextView getCountdownTV() {
            return null;
        }
    }


    /**
     * Uses the same delegation to adInfo as InteractionAdRender but has no getCountdownTV
     * override.
     */
    public class FeedAdRender extends BaseFeedRender {

        public FeedAdRender(Context context, ViewGroup viewGroup) {
            super(context, viewGroup);
            adInfo.bindAdContainer(mAdContainer);
        }

        @Override
        public TextView getAdTitleTV() {
            return adInfo.getAdTitleTV();
        }

        @Override
        public ImageView getAdTagIV() {
            return adInfo.getAdTagIV();
        }

        @Override
        public TextView getBtnTV() {
            return adInfo.getBtnTV();
        }

        @Override
        public TextView getDesTV() {
            return adInfo.getDesTV();
        }

        @Override
        public View getClickView() {
            return adInfo.getClickView();
        }

        @Override
        public ImageView getBannerIV() {
            return adInfo.getBannerIV();
        }

        @Override
        public int getAdContainerLayout() {
            return adInfo.getAdContainerLayout();
        }

        @Override
        public ViewGroup getBannerContainer() {
            return adInfo.getBannerContainer();
        }

        @Override
        public View getCloseBtn() {
            return adInfo.getCloseBtn();
        }

        @Override
        public ImageView getIconIV() {
            return adInfo.getIconIV();
        }

        @Override
        protected void initBannerRender() {
            // Same as the interaction version: rebinds the container before building the banner
            // render on the callback's banner container.
            adInfo.bindAdContainer(mAdContainer);
            this.setBannerRender(new AdvancedBannerRender(this.getBannerContainer()));
        }
    }
}
