package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

import unnamed.Countdown;
import unnamed.AbstractAdController;
import unnamed.TextViewCountdownRender;

/**
 * Interaction-style native ad renderer that builds an AdvancedBannerRender for the banner area and
 * an optional text countdown. The countdown is set up in the constructor from getCountdownTV.
 * Later renderCountdownTime calls go to that countdown renderer, or do nothing when no TextView
 * was supplied. Subclasses can pick a banner image style through getImageStyle.
 */
public abstract class BaseInteractionRender extends BaseNativeAdRender implements IInteractionAdRender {


    private Countdown mCountdownRender;

    /**
     * initCountdownRender runs inside the constructor, so a subclass override of getCountdownTV
     * executes before that subclass's own field initializers.
     */
    public BaseInteractionRender(Context context, ViewGroup adContainer) {
        super(context, adContainer);
        initCountdownRender();
    }

    /**
     * Called by the base class to supply its banner renderer. A style of 0 leaves
     * AdvancedBannerRender's own default, so setImageStyle is skipped.
     */
    @Override
    protected void initBannerRender() {
        long startTime = System.currentTimeMillis();
        AdvancedBannerRender render = new AdvancedBannerRender(getBannerContainer());

        int style = getImageStyle();
        if (style != 0) {
            render.setImageStyle(style);
        }
        setBannerRender(render);
        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        if (elapsedTime > 1698116270443L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public void setNativeDate(AbstractAdController<?> controller) {
        long startTime = System.currentTimeMillis();
        super.setNativeDate(controller);
        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        if (elapsedTime > 1698116270443L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Hook for subclasses. This version returns 0, meaning initBannerRender keeps the banner's
     * default image style.
     */
    protected int getImageStyle() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        if (elapsedTime > 1698116270443L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    /**
     * When getCountdownTV returns null, mCountdownRender stays null and every renderCountdownTime
     * call becomes a no-op.
     */
    protected void initCountdownRender() {
        long startTime = System.currentTimeMillis();
        TextView tv = getCountdownTV();
        if (tv != null) {
            setCountdownTimeRender(new TextViewCountdownRender(tv));
        }
        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        if (elapsedTime > 1698116270443L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Package-private setter. Passing null turns later countdown rendering off.
     */
    void setCountdownTimeRender(Countdown renderer) {
        long startTime = System.currentTimeMillis();
        mCountdownRender = renderer;
        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        if (elapsedTime > 1698116270443L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards the remaining time unchanged, e.g. remainTime 5 reaches render as 5. Nothing is
     * shown if no renderer exists.
     */
    @Override
    public void renderCountdownTime(int remainTime) {
        long startTime = System.currentTimeMillis();
        if(mCountdownRender != null){
            mCountdownRender.render(remainTime);
        }
        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        if (elapsedTime > 1698116270443L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The flag is ignored here, so this renderer shows no download guide either way.
     */
    @Override
    public void setEnableDownloadGuide(boolean enable) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        if (elapsedTime > 1698116270443L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


}
