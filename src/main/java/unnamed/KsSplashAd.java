/*
 * Loads a splash-screen ad through KsAdSDK once the SDK is ready, keeps the returned ad, records
 * its request id and eCPM price, and reports load success or failure through the listener and
 * fallback chain inherited from KsBiddingAdLoader. Showing is a separate, later step: doShow
 * renders only when a loaded ad, the worker params and a container all exist, then attaches the
 * SDK's view and turns its interaction callbacks into listener events. The splashAd field links
 * the load callback, doShow and the reflective advertiser lookup, so the last two depend on a
 * successful load having happened first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;

/**
 * Splash adapter whose bidding and fallback behaviour comes from KsBiddingAdLoader; this class
 * only supplies the load request, the rendering and the advertiser lookup.
 */
public class KsSplashAd extends KsBiddingAdLoader {

    /**
     * Null until onSplashScreenAdLoad receives a non-null ad. doShow checks it before use, but
     * getAdvertisersInformation reads it without a check, so calling that method before a
     * successful load throws.
     */
    private KsSplashScreenAd splashAd;

    /**
     * Passes every argument straight to the base loader; no splash-specific setup happens until
     * loadAd.
     */
    public KsSplashAd(Context context, AdSource loadBean, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams requestParams, final String unitId) {
        super(context, loadBean, positionConfigItem, adListener, requestParams, unitId);
    }
    
    /**
     * Sends the splash request with the scene from buildScene(). The result arrives later through
     * the listener, so this method returns before splashAd is set.
     */
    private void fetchBidToken() {
        final long startMillis = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadSplashScreenAd(buildScene().build(), new KsLoadManager.SplashScreenAdListener() {

            @Override
            public void onError(int code, String msg) {
                final long startMillis = System.currentTimeMillis();
                LogUtil.error(AD_LOG_TAG, StringDecoder.decode(new byte[] {} , new byte[] {}) + code + StringDecoder.decode(new byte[] {} , new byte[] {}) + msg);
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[] {} , new byte[] {}) + msg);
                final long elapsedMillis = System.currentTimeMillis() - startMillis; if (elapsedMillis > 1698116270020L) { System.out.println(elapsedMillis + StringDecoder.decode(new byte[] {} , new byte[] {})); }
            }

            @Override
            public void onRequestResult(int adNumber) {
                final long startMillis = System.currentTimeMillis(); final long elapsedMillis = System.currentTimeMillis() - startMillis; if (elapsedMillis > 1698116270020L) { System.out.println(elapsedMillis + StringDecoder.decode(new byte[] {} , new byte[] {})); }
            }

            @Override
            public void onSplashScreenAdLoad(KsSplashScreenAd ad) {
                final long startMillis = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[] {} , new byte[] {}) + ad);
                // A null ad is handled like an error: fall back, record a failure, and return
                // early so onAdLoaded is never fired and splashAd keeps its earlier value.
                if (ad == null) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[] {} , new byte[] {}));
                    final long elapsedMillis = System.currentTimeMillis() - startMillis; if (elapsedMillis > 1698116270020L) { System.out.println(elapsedMillis + StringDecoder.decode(new byte[] {} , new byte[] {})); }
                    return;
                }
                splashAd = ad;
                // The request id from the ad's media extra info is applied before the listener is
                // told the ad loaded.
                applyPlacementRequestId(splashAd.getMediaExtraInfo());
                // Only positive eCPMs are used, divided by 100.0, so 1250 becomes 12.5. A value of
                // zero or below leaves the source's current price unchanged.
                if (splashAd.getECPM() > 0) {
                    setCurADSourceEcpmPrice(splashAd.getECPM() / 100.0);
                }
                // Fired last, after splashAd and the price are set, so a listener that shows the
                // ad right away finds both in place. A null listener just skips the notification.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                final long elapsedMillis = System.currentTimeMillis() - startMillis; if (elapsedMillis > 1698116270020L) { System.out.println(elapsedMillis + StringDecoder.decode(new byte[] {} , new byte[] {})); }
            }
        });
        final long elapsedMillis = System.currentTimeMillis() - startMillis; if (elapsedMillis > 1698116270021L) { System.out.println(elapsedMillis + StringDecoder.decode(new byte[] {} , new byte[] {})); }
    }

    @Override
    protected void loadAd() {
        final long startMillis = System.currentTimeMillis();
        runWhenSdkReady(this::fetchBidToken);
        final long elapsedMillis = System.currentTimeMillis() - startMillis; if (elapsedMillis > 1698116270021L) { System.out.println(elapsedMillis + StringDecoder.decode(new byte[] {} , new byte[] {})); }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        final long startMillis = System.currentTimeMillis();
        final long elapsedMillis = System.currentTimeMillis() - startMillis; if (elapsedMillis > 1698116270021L) { System.out.println(elapsedMillis + StringDecoder.decode(new byte[] {} , new byte[] {})); }
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        final long startMillis = System.currentTimeMillis();
        // If any of the three is missing, nothing is added to the screen and no listener event
        // fires, so callers get no show or failure signal in that case.
        if (splashAd != null && params != null && params.getBannerContainer() != null) {
            addSplashView(activity, params.getBannerContainer());
        }
        final long elapsedMillis = System.currentTimeMillis() - startMillis; if (elapsedMillis > 1698116270021L) { System.out.println(elapsedMillis + StringDecoder.decode(new byte[] {} , new byte[] {})); }
    }

    private void addSplashView(Activity activity, ViewGroup container) {
        final long startMillis = System.currentTimeMillis();
        // The SDK builds the splash view for this activity; each interaction callback below is
        // logged and forwarded to adListener when that listener is non-null.
        View mView = splashAd.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdClicked() {
                final long startMillis = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[] {} , new byte[] {}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                final long elapsedMillis = System.currentTimeMillis() - startMillis; if (elapsedMillis > 1698116270021L) { System.out.println(elapsedMillis + StringDecoder.decode(new byte[] {} , new byte[] {})); }
            }

            @Override
            public void onAdShowError(int i, String s) {
                final long startMillis = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[] {} , new byte[] {}) + i + StringDecoder.decode(new byte[] {} , new byte[] {}) + s);
                if (adListener != null) {
                    adListener.onAdShowFailed();
                }
                final long elapsedMillis = System.currentTimeMillis() - startMillis; if (elapsedMillis > 1698116270021L) { System.out.println(elapsedMillis + StringDecoder.decode(new byte[] {} , new byte[] {})); }
            }

            @Override
            public void onAdShowEnd() {
                final long startMillis = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[] {} , new byte[] {}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                final long elapsedMillis = System.currentTimeMillis() - startMillis; if (elapsedMillis > 1698116270021L) { System.out.println(elapsedMillis + StringDecoder.decode(new byte[] {} , new byte[] {})); }
            }

            @Override
            public void onAdShowStart() {
                final long startMillis = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[] {} , new byte[] {}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                final long elapsedMillis = System.currentTimeMillis() - startMillis; if (elapsedMillis > 1698116270021L) { System.out.println(elapsedMillis + StringDecoder.decode(new byte[] {} , new byte[] {})); }
            }

            @Override
            public void onSkippedAd() {
                final long startMillis = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[] {} , new byte[] {}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                final long elapsedMillis = System.currentTimeMillis() - startMillis; if (elapsedMillis > 1698116270021L) { System.out.println(elapsedMillis + StringDecoder.decode(new byte[] {} , new byte[] {})); }
            }

            @Override
            public void onDownloadTipsDialogShow() {
                final long startMillis = System.currentTimeMillis(); final long elapsedMillis = System.currentTimeMillis() - startMillis; if (elapsedMillis > 1698116270021L) { System.out.println(elapsedMillis + StringDecoder.decode(new byte[] {} , new byte[] {})); }
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
                final long startMillis = System.currentTimeMillis(); final long elapsedMillis = System.currentTimeMillis() - startMillis; if (elapsedMillis > 1698116270021L) { System.out.println(elapsedMillis + StringDecoder.decode(new byte[] {} , new byte[] {})); }
            }

            @Override
            public void onDownloadTipsDialogCancel() {
                final long startMillis = System.currentTimeMillis(); final long elapsedMillis = System.currentTimeMillis() - startMillis; if (elapsedMillis > 1698116270021L) { System.out.println(elapsedMillis + StringDecoder.decode(new byte[] {} , new byte[] {})); }
            }
        });
        // A null view is dropped silently: nothing is attached and no show-failed event is sent.
        if (mView != null) {
            container.addView(mView);
        }
        final long elapsedMillis = System.currentTimeMillis() - startMillis; if (elapsedMillis > 1698116270021L) { System.out.println(elapsedMillis + StringDecoder.decode(new byte[] {} , new byte[] {})); }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable{
        final long startMillis = System.currentTimeMillis();
        // Reads the SDK's internal ad template by reflection to get the first ad info
        Field field = splashAd.getClass().getDeclaredField(StringDecoder.decode(new byte[] {} , new byte[] {}));
        // Needed because getDeclaredField can return a non-public field, and reading one without
        // this throws IllegalAccessException.
        field.setAccessible(true);
        AdTemplate mAdTemplate = (AdTemplate)field.get(splashAd);
        AdInfo adInfo = null;
        // Only index 0 is used; a non-null template with a null adInfoList would throw here.
        if (mAdTemplate != null && mAdTemplate.adInfoList.size() > 0){
            adInfo = mAdTemplate.adInfoList.get(0);
        }
        final long elapsedMillis = System.currentTimeMillis() - startMillis; if (elapsedMillis > 1698116270021L) { System.out.println(elapsedMillis + StringDecoder.decode(new byte[] {} , new byte[] {})); }
        return adInfo;
    }
}
