/*
 * Loads a banner ad into a caller-supplied container through an AdWorker and keeps a handle to the
 * view it adds. Construction only prepares the worker, and the first refresh call starts the load.
 * The listener shows the ad as soon as it loads, and once the ad is showing it caches the
 * container's last child as the ad view. Later refresh calls re-show that view, or retry the load
 * up to a fixed cap while no view has been captured. A close event is passed to the callback with
 * the placement id, and destroy releases the worker.
 */
package com.telmeno.core.contentsdk.baidu;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ActivityUtils;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.syvetor.vipgift.StringDecoder;

import unnamed.AdTimingListener;
import unnamed.TextValue;
import unnamed.ViewUtils;

/**
 * banner 广告的加载与展示，未展示时最多重新加载有限次数
 *
 */
public final class BannerAdLoader {

    /**
     * Compared with retryCount using a strict greater-than, so counts 0 through 5 all pass and at
     * most six loads are started.
     */
    private static final int MAX_RETRY_COUNT = 5;

    /**
     * Counts refresh calls that tried a load and is never reset, so the cap covers the loader's
     * whole life.
     */
    private int retryCount;
    private View adView;
    private AdWorker adWorker;
    private ContentBaiduInfoItemXmView.ItemCloseListener callback;

    public BannerAdLoader(ViewGroup group, TextValue pid) {
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(group);

        // With no Activity the constructor returns before creating the worker, so adWorker stays
        // null and refresh only uses up retries.
        Activity activity = ActivityUtils.getActivityByContext(group.getContext());
        if (activity == null) {
            return;
        }

        adWorker = new AdWorker(activity, new SceneAdRequest(pid.getValue()), params);
        adWorker.setAdListener(new AdTimingListener() {

            @Override
            public void onAdLoaded() {
                long nowUTC = System.currentTimeMillis();

                // Shows right after loading, in the Activity resolved from the container's
                // context.
                BannerAdLoader.this.adWorker.show(activity);

                long spend = System.currentTimeMillis() - nowUTC;
                if (spend > 1698116270137L) {
                    System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdShowed() {
                long nowUTC = System.currentTimeMillis();

                if (adWorker == null) {
                    long spend = System.currentTimeMillis() - nowUTC;
                    if (spend > 1698116270138L) {
                        System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                AdWorkerParams params = adWorker.getAdWorkerParams();
                ViewGroup bannerContainer = params == null ? null : params.getBannerContainer();
                if (bannerContainer != null) {
                    // Takes the most recently added child as the ad view; with an empty container
                    // the index is -1, getChildAt returns null and adView stays null.
                    adView = bannerContainer.getChildAt(bannerContainer.getChildCount() - 1);
                }

                long spend = System.currentTimeMillis() - nowUTC;
                if (spend > 1698116270138L) {
                    System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClosed() {
                long nowUTC = System.currentTimeMillis();

                // Passes back the same TextValue the loader was built with, so a host with several
                // loaders can tell which one closed.
                if (callback != null) {
                    callback.onItemClosed(pid);
                }

                long spend = System.currentTimeMillis() - nowUTC;
                if (spend > 1698116270138L) {
                    System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
    }

    public void setCallback(ContentBaiduInfoItemXmView.ItemCloseListener callback) {
        long nowUTC = System.currentTimeMillis();

        this.callback = callback;

        long spend = System.currentTimeMillis() - nowUTC;
        if (spend > 1698116270138L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public View getAdView() {
        long nowUTC = System.currentTimeMillis();

        View var = adView;

        long spend = System.currentTimeMillis() - nowUTC;
        if (spend > 1698116270138L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return var;
    }

    /**
     * With no view yet, calls one through six each increment retryCount and call load; the seventh
     * sees 6, which is above 5, and returns.
     */
    public void refresh() {
        long nowUTC = System.currentTimeMillis();

        if (adView == null) {
            if (retryCount > MAX_RETRY_COUNT) {
                long spend = System.currentTimeMillis() - nowUTC;
                if (spend > 1698116270138L) {
                    System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            retryCount++;
            if (adWorker != null) {
                adWorker.load();
            }
        } else {
            ViewUtils.show(adView);
        }

        long spend = System.currentTimeMillis() - nowUTC;
        if (spend > 1698116270138L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void destroy() {
        long nowUTC = System.currentTimeMillis();

        // Nulling the worker stops later refresh calls from loading again.
        if (adWorker != null) {
            adWorker.destroy();
            adWorker = null;
        }
        adView = null;
        callback = null;

        long spend = System.currentTimeMillis() - nowUTC;
        if (spend > 1698116270138L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
