/*
 * Loads one KsAdSDK draw video ad and shows it by adding its view to the banner container from
 * params. Loading runs loadAd, then runWhenSdkReady, then fetchBidToken. That method's callback
 * either stores drawAd and interactionListener and reports onAdLoaded, or calls loadNext and
 * loadFailStat. doShow and getAdvertisersInformation both read the stored drawAd, so they depend
 * on a load having succeeded first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

public class KsDrawAdWrapper extends KsBiddingAdLoader {

    /**
     * Holds the first ad from the last successful load and stays null until onDrawAdLoad stores
     * one; doShow checks it for null before use.
     */
    private KsDrawAd drawAd;

    /**
     * Built in onDrawAdLoad and attached again in doShow; its click and show callbacks forward to
     * adListener when one is set.
     */
    private KsDrawAd.AdInteractionListener interactionListener;

    public KsDrawAdWrapper(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem position, IAdListener adListener, AdWorkerParams adWorkerParams, String adId) {
        super(ctx, adSource, position, adListener, adWorkerParams, adId);
    }

    @Override
    protected void loadAd() {
        // Defers the SDK request until runWhenSdkReady runs fetchBidToken, so loadManager is not
        // used before the SDK is ready.
        runWhenSdkReady(this::fetchBidToken);
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Returns true because onDrawAdLoad reads the loaded ad's eCPM into the source price.
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        if (drawAd != null && activity != null) {
            // The parent check stops the same draw view from being added twice, since Android's
            // addView throws when a child already has a parent.
            if (drawAd.getDrawView(activity).getParent() == null
                    && params != null && params.getBannerContainer() != null) {
                drawAd.setAdInteractionListener(interactionListener);
                params.getBannerContainer().addView(drawAd.getDrawView(activity));
            }
        }
    }

    // Reads the SDK's private ad template by reflection to get the first ad info
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        AdTemplate template;
        // The field name comes from StringDecoder at runtime, and setAccessible is needed because
        // the field is not public.
        Field field = drawAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        // Returns only the first entry of adInfoList; a null template or an empty list gives null.
        if ((template = (AdTemplate)field.get(drawAd)) != null && template.adInfoList.size() > 0) {
            AdInfo adInfo = template.adInfoList.get(0);
            return adInfo;
        }
        return null;
    }

    private void fetchBidToken() {
        KsAdSDK.getLoadManager().loadDrawAd(buildScene().build(), new KsLoadManager.DrawAdListener() {

            @Override
            public void onError(int code, String msg) {
                LogUtil.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // On error, loadNext passes control to the next source before the failure code and
                // message are recorded.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
            }

            @Override
            public void onDrawAdLoad(List<KsDrawAd> list) {
                LogUtil.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only the first ad is used; a null or empty list, or a null first entry, goes to
                // the failure branch below.
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    drawAd = list.get(0);
                    applyPlacementRequestId(drawAd.getMediaExtraInfo());
                    if (drawAd.getECPM() > 0) {
                        // The raw eCPM is divided by 100, so 250 becomes 2.5. A value of zero or
                        // less leaves the current price unchanged.
                        setCurADSourceEcpmPrice(drawAd.getECPM() / 100.0);
                    }
                    interactionListener = new KsDrawAd.AdInteractionListener() {
                        @Override
                        public void onVideoPlayStart() {
                            LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        @Override
                        public void onVideoPlayPause() {
                            LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        @Override
                        public void onVideoPlayResume() {
                            LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        @Override
                        public void onVideoPlayEnd() {
                            LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        @Override
                        public void onVideoPlayError() {
                            LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        @Override
                        public void onAdClicked() {
                            LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if(adListener != null) {
                                adListener.onAdClicked();
                            }
                        }

                        @Override
                        public void onAdShow() {
                            LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if(adListener != null){
                                adListener.onAdShowed();
                            }
                        }
                    };
                    // The listener is attached at load time as well as in doShow, so callbacks are
                    // wired even before the view is added.
                    drawAd.setAdInteractionListener(interactionListener);
                    if(adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    // An empty result is handled like an error: the next source loads and the
                    // failure is recorded.
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
    }
}
