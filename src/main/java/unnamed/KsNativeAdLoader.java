/*
 * Loads one native ad through the KsAdSDK load manager and plugs it into the KsBiddingAdLoader
 * flow. loadAfterInit waits through runWhenSdkReady, then requestNativeAd sends the request built
 * by buildScene. On success the first ad is kept in nativeAd, its media extra info sets the
 * placement request id, and a positive eCPM becomes this source's price. The ad is then wrapped in
 * KsNativeAdData and the listener is told it has loaded. On an error or an empty result the loader
 * moves to the next source with loadNext and records the failure. doShow and
 * getAdvertisersInformation work on that stored ad, so they need a successful load first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

public class KsNativeAdLoader extends KsBiddingAdLoader  {

    /**
     * Null until onNativeAdLoad gets a list whose first entry is not null; read later by
     * getAdvertisersInformation.
     */
    private KsNativeAd nativeAd;

    public KsNativeAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener sceneAdRequest, AdWorkerParams adWorkerParams, String s) {
        super(context, adSource, positionConfigItem, sceneAdRequest, adWorkerParams, s);
    }

    private void requestNativeAd(){
        long currentTimeMillis = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadNativeAd(buildScene().build(), new KsLoadManager.NativeAdListener() {
            @Override
            public void onError(int code, String msg) {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A load error hands over to the next ad source, then records a failure message
                // built from the error code and message.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1698116270015L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeAdLoad(List<KsNativeAd> list) {
                long currentTimeMillis = System.currentTimeMillis();
                // Only the first ad is used and any others are ignored; a null list, an empty list
                // or a null first entry all take the failure branch.
                if (list != null && !list.isEmpty() && list.get(0) != null) {
                    nativeAd = list.get(0);
                    applyPlacementRequestId(nativeAd.getMediaExtraInfo());
                    // A zero or negative eCPM leaves the price unchanged; otherwise it is divided
                    // by 100, so an eCPM of 1250 becomes a price of 12.5.
                    if (nativeAd.getECPM() > 0) {
                        setCurADSourceEcpmPrice(nativeAd.getECPM() / 100.0);
                    }
                    nativeAdData = new KsNativeAdData(nativeAd,adListener);
                    // The listener may be null, in which case the ad is stored but nobody is
                    // notified.
                    if(adListener != null) adListener.onAdLoaded();
                } else {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1698116270015L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1698116270016L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void loadAfterInit() {
        long currentTimeMillis = System.currentTimeMillis();
        // Holds back the request until the SDK reports it is ready, since loadNativeAd goes
        // through KsAdSDK.getLoadManager.
        runWhenSdkReady(()-> KsNativeAdLoader.this.requestNativeAd());
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1698116270016L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1698116270016L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // The Activity is not used; display goes through renderNativeView, which works from the
        // loaded ad data.
        renderNativeView();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1698116270016L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Requires a loaded nativeAd. A missing field, a failed access or a value that is not an
        // AdInfo throws, and the exception passes through the throws Throwable clause.
        long currentTimeMillis = System.currentTimeMillis();
        // The SDK keeps its AdInfo in a private field, so it is read via reflection
        Field field = nativeAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        AdInfo mAdtInfo = ((AdInfo) field.get(nativeAd));
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1698116270016L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mAdtInfo;
    }
}
