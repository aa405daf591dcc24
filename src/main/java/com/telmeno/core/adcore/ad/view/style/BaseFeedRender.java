/*
 * Feed-style native ad renderer that lets the base class bind the controller's ad data and then
 * makes the close button live. Clicking close detaches the ad container and, in some cases, the
 * container's parent. It then asks the controller for its listener at that moment and reports
 * onAdClosed. Finally it passes the click to the Sensors Data auto-track helper.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.IAdListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import unnamed.AbstractAdController;
import unnamed.ViewUtils;

public abstract class BaseFeedRender extends BaseNativeAdRender {
    public BaseFeedRender(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    /**
     * The base binding runs first, so getCloseBtn sees views already set up for this controller.
     */
    @Override
    public void setNativeDate(final AbstractAdController<?> controller) {
        long startTime = System.currentTimeMillis();
        super.setNativeDate(controller);

        final View closeBtn = getCloseBtn();
        // With a null controller or no close button, the button keeps whatever visibility and
        // listener it had before.
        if (controller != null && closeBtn != null) {
            closeBtn.setVisibility(View.VISIBLE);
            closeBtn.setOnClickListener((view) -> {
                long btnStartTime = System.currentTimeMillis();
                // The parent is read before mAdContainer is detached, because removal would leave
                // getParent null.
                ViewGroup adContainer = (ViewGroup) mAdContainer.getParent();
                if (adContainer != null) {
                    try {
                        String targetViewName = adContainer.getClass().getName();
                        // The parent is removed only when its runtime class name equals one of
                        // four names produced by StringDecoder. Any other parent stays in place.
                        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(targetViewName)
                                || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(targetViewName)
                                || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(targetViewName)
                                || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(targetViewName)) {
                            ViewUtils.removeFromParent(adContainer);
                        }
                    } catch (Exception e) {

                    }
                }

                // Errors from detaching are ignored, so onAdClosed is always attempted once the
                // click runs.
                try {
                    ViewUtils.removeFromParent(mAdContainer);
                } catch (Exception e) {

                }

                // The listener is fetched at click time, so a listener set on the controller after
                // binding is the one told.
                IAdListener listener = controller.getAdListener();
                if (listener != null) {
                    listener.onAdClosed();
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(view);


                long btnEndTime = System.currentTimeMillis();
                long btnElapsedTime = btnEndTime - btnStartTime;
                if (btnElapsedTime > 1698116270443L) {
                    System.out.println(btnElapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        }
        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        if (elapsedTime > 1698116270443L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
