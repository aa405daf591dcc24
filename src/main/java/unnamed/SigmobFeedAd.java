/*
 * Loads one Sigmob native feed ad and ties its video to the host's lifecycle. loadAd builds a
 * request for positionId, registers a load listener, then starts the load. A non-empty result
 * wraps the first ad as nativeAdData and notifies adListener. An empty result or an error moves on
 * via loadNext and records a failure stat. doShow, onResume/onStop and destroy then act on the
 * loaded ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.natives.WindNativeAdData;
import com.sigmob.windad.natives.WindNativeAdRequest;
import com.sigmob.windad.natives.WindNativeUnifiedAd;

import java.util.List;

public class SigmobFeedAd extends SigmobBiddingLoader{
    /**
     * First ad from the latest successful load; null before that or after an empty result, so
     * every lifecycle method checks it.
     */
    private WindNativeAdData adData;
    private WindNativeUnifiedAd unifiedAd;

    public SigmobFeedAd(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }


    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    protected void loadAd() {
        WindNativeAdRequest request = new WindNativeAdRequest(positionId, makeRewardCallbackUserid(), null);
        unifiedAd = new WindNativeUnifiedAd(request);
        unifiedAd.setNativeAdLoadListener(new WindNativeUnifiedAd.WindNativeAdLoadListener() {
            @Override
            public void onAdLoad(List<WindNativeAdData> list, String s) {
                // Only element 0 is used; any extra ads returned in the same batch are dropped.
                if(list != null && list.size() > 0) {
                    adData = list.get(0);
                    nativeAdData = new SigmobNativeAd(adData,adListener);
                    if(adListener != null) {
                        adListener.onAdLoaded();
                    }
                }else{
                    // A null or empty list counts as a failed load, handled the same way as
                    // onAdError.
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onAdError(WindAdError windAdError, String s) {
                loadNext();
                loadFailStat(String.valueOf(windAdError));
            }
        });
        // In bidding mode the ad is loaded with the bid token when one is present
        if(isBiddingMode() && !TextUtils.isEmpty(bidToken))
        unifiedAd.loadAd(bidToken);
        else
            unifiedAd.loadAd();
    }

    /**
     * Casts nativeAdData to SigmobNativeAd, so it relies on onAdLoad having succeeded; the media
     * view is prepared before rendering.
     */
    @Override
    protected void doShow(Activity activity) {
        ((SigmobNativeAd)nativeAdData).setupMediaView(activity);
        renderNativeView();
    }


    @Override
    protected INativeAdRender wrapperRender(INativeAdRender render) {
        // No extra wrapping: the given render is used unchanged.
        return  render;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(adData != null) {
            adData.resumeVideo();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(adData != null) {
            adData.pauseVideo();
        }
    }
    @Override
    public void destroy() {
        // Parent cleanup runs first; the null checks let destroy run before any load or after a
        // failed one.
        super.destroy();
        if(adData != null) {
            adData.destroy();
        }
        if(unifiedAd != null) {
            unifiedAd.destroy();
        }
    }
}
