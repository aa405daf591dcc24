/*
 * Loads one feed ad through the RecyclerAdLoader SDK and connects its callbacks to the shared
 * ad-loader base class. loadAfterInit builds a listener and starts a load of one ad. When the SDK
 * reports the ad ready, the first item is wrapped, its eCPM recorded and adListener told it
 * loaded; an empty result or an error moves on with loadNext. doShow then depends on that wrapper
 * being in place, and destroy releases both the loader and the ad data.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.meishu.sdk.core.ad.recycler.RecyclerAdData;
import com.meishu.sdk.core.ad.recycler.RecyclerAdListener;
import com.meishu.sdk.core.ad.recycler.RecyclerAdLoader;
import com.meishu.sdk.core.loader.AdPlatformError;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.List;

public class RecyclerFeedAd extends AbstractActivityAdLoader {

    private RecyclerAdLoader recyclerAdLoader;
    private RecyclerAdData recyclerAdData;


    public RecyclerFeedAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String platformId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, platformId);
    }

    @Override
    public void destroy() {
        // The base class is torn down first, then the SDK loader and the ad item; each may be null
        // if loading never reached it.
        super.destroy();
        if (recyclerAdLoader != null) {
            recyclerAdLoader.destroy();
        }
        if(recyclerAdData != null){
            recyclerAdData.destroy();
        }
    }

    @Override
    public void doShow(Activity activity) {
        ((RecyclerAdWrapper)nativeAdData).setActivity(activity);
        renderNativeView();
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    public void loadAfterInit() {
        // A load without an activity context stops here without creating a loader.
        if (!checkActivityContext()) {
            return;
        }

        RecyclerAdListener recyclerAdListener = new RecyclerAdListener() {
            public void onAdListReceived(List<RecyclerAdData> adDataList) {

            }

            @Override
            public void onAdError() {
                // errorCode and errorMessage are read from the fields that onAdPlatformError sets,
                // so they hold whatever that callback last stored.
                loadNext();
                loadFailStat(errorCode, String.format("",errorCode,errorMessage));
            }

            @Override
            public void onAdLoaded(Object adData) {
                // Routes to the empty onAdListReceived, so the work happens only once onAdReady
                // delivers the list.
                onAdListReceived((List<RecyclerAdData>) adData);
            }

            @Override
            public void onAdReady(Object adData) {
                handleAdList((List<RecyclerAdData>) adData);
            }

            public void handleAdList(List<RecyclerAdData> adDataList){
                // Only the first ad is used, which fits the request for exactly one ad made in the
                // loader constructor below.
                if(adDataList != null && !adDataList.isEmpty()){
                    recyclerAdData = adDataList.get(0);
                    nativeAdData = new RecyclerAdWrapper(recyclerAdData,adListener);
                    // An empty eCPM string is treated as "0"; for example "350" becomes 350.0 and,
                    // being positive, is stored as 3.5 after the division by 100.
                    Double ecpmPrice = Double.valueOf(TextUtils.isEmpty(recyclerAdLoader.eCPM())?"0":recyclerAdLoader.eCPM());

                    if (ecpmPrice > 0) {
                        setCurADSourceEcpmPrice((ecpmPrice / 100d));
                    }

                    if (recyclerAdData.getData() != null) {
                        // Any failure while reading the advertiser id is swallowed so that it
                        // cannot block the onAdLoaded notification.
                        try {
                            mStatisticsAdBean.setAderIds(recyclerAdData.getData().getAderId());
                        } catch (Throwable e2) {
                        }
                    }
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                }else{
                    loadNext();
                    loadFailStat("");
                }
            }

            @Override
            public void onAdExposure() {
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdPlatformError(AdPlatformError error) {
                // Only stores the details; reporting happens in onAdError.
                errorCode = error.getCode();
                errorMessage = error.getMessage();
            }

            @Override
            public void onAdRenderFail(String errorMsg,int errorCode) {
                notifyShowFailed(errorCode,errorMsg);
            }
        };
        // The Integer 1 is the ad count; positionId and activity come from the base class.
        recyclerAdLoader = new RecyclerAdLoader(activity,positionId,Integer.valueOf(1),recyclerAdListener);
        recyclerAdLoader.loadAd();
    }

    @Override
    public boolean isVideo() {
        // Reports video only for a loaded ad whose pattern type equals 2.
        return recyclerAdData != null && recyclerAdData.getAdPatternType() == 2;
    }
}
