/*
 * Loads and shows an express interstitial ad through the SDK's ExpressInterstitialAd and turns its
 * callbacks into calls on the framework's IAdListener and load chain. The base class calls
 * loadAfterInit, which creates the ad object, attaches the listener and request parameters, and
 * starts the load. The framework is told the ad loaded only in onVideoDownloadSuccess. Errors and
 * no-fill record a failure and move on to the next source. The interstitialAd field is the shared
 * state: doShow, biddingECPMLoss and fetchAdInfoObject act on the instance that the latest
 * loadAfterInit created.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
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
 * Adapter for one interstitial ad position; every SDK call goes through the single interstitialAd
 * field.
 */
public class BaiduExpressInterstitialAdapter extends BaiduBaseAdLoader{
    /**
     * Null until loadAfterInit runs, and replaced on each later call; doShow and biddingECPMLoss
     * check for null before using it.
     */
    private ExpressInterstitialAd interstitialAd;


    @Override
    public boolean isSupportCalculateECPM() {
        long currentTimeMillis = System.currentTimeMillis();
        // The returned flag is the superclass's value unchanged; the timing around it prints only
        // when the elapsed milliseconds exceed the fixed limit.
        boolean support = super.isSupportCalculateECPM();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1698116270228L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return support;
    }

    public BaiduExpressInterstitialAdapter(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String adUnitId) {
        // Only hands the arguments to the base class; no SDK object exists until loadAfterInit
        // runs.
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, adUnitId);
    }

    @Override
    protected void loadAfterInit() {
        long currentTimeMillis = System.currentTimeMillis();
        // A fresh ad object is built for each load from the base class's application and
        // positionId, so a repeated load discards the earlier instance.
        interstitialAd = new ExpressInterstitialAd(application, positionId);
        // The app sid comes from the global AdCoreContext singleton and must be set on the object
        // before load starts.
        interstitialAd.setAppSid(AdCoreContext.getInstance().getBaiduAppSid());
        // The listener is attached before load so that no early callback is missed; its methods
        // read the interstitialAd field, so they see the instance currently stored there.
        interstitialAd.setLoadListener(new ExpressInterstitialListener() {
            @Override
            public void onAdCacheSuccess() {
                long currentTimeMillis = System.currentTimeMillis();
                // Only logs; the framework is not notified from this callback.
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1698116270228L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdCacheFailed() {
                long currentTimeMillis = System.currentTimeMillis();
                // Only logs; a cache failure neither records a failure nor calls loadNext.
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1698116270228L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLoaded() {
                long currentTimeMillis = System.currentTimeMillis();
                // Only logs; success reaches the framework later, through onVideoDownloadSuccess.
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1698116270228L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClick() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // adListener may be null, so clicks are forwarded only when a listener exists.
                if (adListener != null) {
                    adListener.onAdClicked();
                }

                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1698116270228L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClose() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Closing is forwarded as onAdClosed, with the same null guard as the other
                // forwarded events.
                if (adListener != null) {
                    adListener.onAdClosed();
                }

                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1698116270228L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(int errCode, String errMsg) {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The failure is recorded before loadNext so that the statistic belongs to this
                // source before control passes to the next one in the chain.
                loadFailStat(errCode, errMsg);
                loadNext();

                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1698116270228L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int errCode, String errMsg) {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // No-fill takes the same path as an error: it is recorded with the SDK's code and
                // message, then the chain moves on.
                loadFailStat(errCode, errMsg);
                loadNext();

                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1698116270228L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposed() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Exposure is what counts as shown for the framework.
                if (adListener != null) {
                    adListener.onAdShowed();
                }

                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1698116270228L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposureFailed() {
                long currentTimeMillis = System.currentTimeMillis();
                // Uses the same -100 code that doShow reports when the ad is not ready, so both
                // kinds of show failure look the same to listeners.
                notifyAdShowFailed(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));

                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1698116270228L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            @Deprecated
            public void onVideoDownloadSuccess() {
                long currentTimeMillis = System.currentTimeMillis();
                // When bidding, the SDK's ECPM level is parsed and stored before onAdLoaded so
                // that the price is already set when the framework learns of the load; the price
                // is stored even if no listener is attached.
                if (isBidding()) {
                    double ecpm = parseEcpm(interstitialAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                if (adListener != null) {
                    LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // This is the only place in the adapter that reports a successful load.
                    adListener.onAdLoaded();
                }

                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1698116270228L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            @Deprecated
            public void onVideoDownloadFailed() {
                long currentTimeMillis = System.currentTimeMillis();
                // Only logs; unlike onAdFailed, this neither records a failure nor calls loadNext.
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1698116270228L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long currentTimeMillis = System.currentTimeMillis();
                // Closing the landing page only logs and is not forwarded.
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1698116270228L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // Parameters come from the base class's builder and are set before load so that they apply
        // to this request.
        interstitialAd.setRequestParameters(createRequestParameters().build());
        interstitialAd.load();

        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1698116270228L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object fetchAdInfoObject() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // Reads a nested internal field of the SDK ad object by reflection.
        Object object = ReflectUtils.reflect((Object) ReflectUtils.reflect(interstitialAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();

        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1698116270228L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return object;
    }

    @Override
    protected void biddingECPMLoss(AdLoader winnerAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        // The base class handles its own loss bookkeeping first; the SDK is told only afterwards,
        // and only if an ad object was created.
        super.biddingECPMLoss(winnerAdLoader);
        if (interstitialAd != null) {
            String ecpm = getEcpmText();
            // Loss parameters are built from the winning loader, so the SDK receives this source's
            // ECPM text together with the winner's details.
            HashMap paramsMap = buildEcpmParams(winnerAdLoader);
            LogUtil.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm + StringDecoder.decode(new byte[]{}, new byte[]{}) + paramsMap.toString());
            interstitialAd.biddingFail(ecpm, paramsMap);
        }

        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1698116270228L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // isReady guards against showing before the load finished or after the ad became unusable;
        // either case reports a show failure with code -100 instead of calling show.
        if (interstitialAd != null && interstitialAd.isReady()) {
            interstitialAd.show(activity);
        } else {
            notifyAdShowFailed(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1698116270228L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        // The framework classifies this adapter as an INTERACTION source.
        AdSourceType adSourceType = AdSourceType.INTERACTION;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1698116270228L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

}
