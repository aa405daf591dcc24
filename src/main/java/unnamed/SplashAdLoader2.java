/*
 * Loads and shows a splash ad from the mobads SDK for one ad position, relaying the SDK's
 * SplashInteractionListener callbacks to the framework's IAdListener. loadAfterInit builds request
 * parameters from the screen size, creates the SplashAd with an inline listener and starts
 * loading. The listener records stats and moves on via loadNext on failure, records the eCPM price
 * when bidding on cache success, and reports shows, clicks and closes. The splashAd field is
 * shared state: loadAfterInit assigns it, and doShow, fetchAdInfoObject, biddingECPMLoss and
 * destroy read it afterwards. doShow also needs params to carry a banner container.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.baidu.mobads.sdk.internal.dn;
import com.blankj.utilcode.util.ReflectUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.HashMap;

/**
 * 开屏广告加载器
 */
public class SplashAdLoader2 extends BaiduBaseAdLoader {

    /**
     * The SDK ad object, null until loadAfterInit runs. Every later method works through it, and
     * destroy and biddingECPMLoss check it for null because they may run before any load.
     */
    private SplashAd splashAd;

    /**
     * Returns the superclass answer unchanged. The timing check around it only prints once elapsed
     * time passes the fixed threshold and does not alter the result.
     */
    @Override public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        boolean result = super.isSupportCalculateECPM();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270227L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Passes every argument straight to BaiduBaseAdLoader, which holds the context, positionId,
     * adListener and params used by the methods below.
     */
    public SplashAdLoader2(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
            IAdListener adListener, AdWorkerParams adWorkerParams, String s) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, s);
    }

    /**
     * Runs after the base loader's SDK setup. It builds the request, constructs the SplashAd with
     * its listener, sets the app sid and then calls load, so any listener callback can only come
     * after splashAd has been assigned.
     */
    @Override protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        // Starts from the base loader's createRequestParameters and sizes the request from the
        // current configuration in dp, not pixels. For example, a 392x850 dp screen sends width
        // 392 and height 850. Three extra key/value pairs are then added.
        RequestParameters.Builder builder = createRequestParameters()
                .setHeight(context.getResources().getConfiguration().screenHeightDp)
                .setWidth(context.getResources().getConfiguration().screenWidthDp)
                .addExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}))
                .addExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}))
                .addExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Built with the application context and the base loader's positionId. The anonymous
        // listener below drives the rest of the ad's lifecycle.
        splashAd = new SplashAd(context.getApplicationContext(), positionId, builder.build(),
                new SplashInteractionListener() {
                    // Takes no action here: load success is reported from onAdCacheSuccess
                    // instead.
                    @Override public void onADLoaded() {
                        long startTime = System.currentTimeMillis();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1698116270227L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // On a load error the message is logged, loadFailStat records it and loadNext
                    // is called, in that order. The stat is therefore written before control
                    // passes on.
                    @Override public void onAdFailed(String failureMsg) {
                        long startTime = System.currentTimeMillis();
                        LogUtil.error(AD_LOG_TAG,
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + failureMsg);
                        loadFailStat(failureMsg);
                        loadNext();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1698116270227L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // This callback counts as the successful load. When bidding, the SDK's eCPM
                    // level string goes through parseEcpm and is stored with
                    // setCurADSourceEcpmPrice before adListener.onAdLoaded, so the price is
                    // already set when the listener hears of the load.
                    @Override public void onAdCacheSuccess() {
                        long startTime = System.currentTimeMillis();
                        LogUtil.info(AD_LOG_TAG,
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (isBidding()) {
                            double ecpm = parseEcpm(splashAd.getECPMLevel());
                            setCurADSourceEcpmPrice(ecpm);
                        }
                        // adListener may be null, so each callback that forwards to it checks
                        // first.
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1698116270227L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // A cache failure only runs the timing check. It reports nothing to the
                    // listener and does not call loadNext.
                    @Override public void onAdCacheFailed() {
                        long startTime = System.currentTimeMillis();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1698116270227L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Only logs when the landing page closes. No listener event is sent.
                    @Override public void onLpClosed() {
                        long startTime = System.currentTimeMillis();
                        LogUtil.info(AD_LOG_TAG,
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1698116270227L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Tells the listener the ad was shown and, if splashAd exists, reports a
                    // bidding win at the ad's own eCPM level. That report is sent each time this
                    // callback fires.
                    @Override public void onAdPresent() {
                        long startTime = System.currentTimeMillis();
                        LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (null != adListener) {
                            adListener.onAdShowed();
                        }
                        if (null != splashAd) {
                            LogUtil.debug(AD_LOG_TAG,
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                            getSource().getSourceType() +
                                            StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId +
                                            StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                            splashAd.getECPMLevel());
                            splashAd.biddingSuccess(splashAd.getECPMLevel());
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1698116270227L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Forwards the SDK's dismiss to adListener.onAdClosed.
                    @Override public void onAdDismissed() {
                        long startTime = System.currentTimeMillis();
                        LogUtil.info(AD_LOG_TAG,
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (null != adListener) {
                            adListener.onAdClosed();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1698116270227L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Forwards a click to adListener.onAdClicked.
                    @Override public void onAdClick() {
                        long startTime = System.currentTimeMillis();
                        LogUtil.info(AD_LOG_TAG,
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1698116270227L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
        // The app sid from the shared AdCoreContext is set before load, so the request carries it.
        splashAd.setAppSid(AdCoreContext.getInstance().getBaiduAppSid());
        splashAd.load();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270227L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads the raw ad response from inside the SDK by reflection: first a named field of
     * splashAd, cast to dn, then a named field of that object. It requires splashAd to be set. A
     * missing field or a failed cast comes out as the declared Throwable.
     */
    @Override protected Object fetchAdInfoObject() throws Throwable {
        long startTime = System.currentTimeMillis();
        Object adResponse = ReflectUtils.reflect((dn) ReflectUtils.reflect(splashAd)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get())
                .field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270227L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adResponse;
    }

    /**
     * Runs the superclass handling first, then tells the SDK the bid was lost. It uses getEcpmText
     * and the map built by buildEcpmParams for the given loader, and logs both before sending. It
     * does nothing extra if no ad was created.
     */
    @Override protected void biddingECPMLoss(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        super.biddingECPMLoss(adLoader);
        if (splashAd != null) {
            String ecpmText = getEcpmText();
            HashMap ecpmParams = buildEcpmParams(adLoader);
            LogUtil.debug(AD_LOG_TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmText +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmParams.toString());
            splashAd.biddingFail(ecpmText, ecpmParams);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270227L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shows the loaded ad inside the container supplied through params.
     */
    @Override protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Without a container there is nowhere to attach the splash view. The error is logged and
        // shown in a debug toast, and the method returns without showing anything.
        if (params.getBannerContainer() == null) {
            String noContainerError =
                    StringDecoder.decode(new byte[]{}, new byte[]{});
            LogUtil.error(AD_LOG_TAG, noContainerError);
            debugToast(noContainerError);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116270227L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Requires loadAfterInit to have assigned splashAd. The SDK renders into the given
        // container.
        splashAd.show(params.getBannerContainer());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270227L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always reports this loader as the SPLASH source type.
     */
    @Override protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType adSource = AdSourceType.SPLASH;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270227L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSource;
    }

    /**
     * The base loader's destroy runs first, then the SDK ad is released if one was created. The
     * null check lets destroy run safely before any load.
     */
    @Override public void destroy() {
        long startTime = System.currentTimeMillis();
        super.destroy();
        if (splashAd != null) {
            splashAd.destroy();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270227L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
