/*
 * Wraps the GDT splash ad for the mediation loader it extends. loadAd builds a SplashAD, with a
 * bid token when one is present, and only fetches it. The SDK listener then drives the rest:
 * onADLoaded records ECPM, sets loaded and tells adListener, and a later doShow call displays the
 * fetched ad in the banner container from params. The loaded flag decides whether an onNoAD error
 * counts as a show failure or as a load failure that moves on to the next source. Bidding results
 * and the advertiser-info lookup all work on the splashAd object that loadAd creates.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

/**
 * Inherits fields such as context, adListener, params, bidToken, winPrice, positionId and
 * loadSucceed, and the reporting helpers used throughout.
 */
public class SplashAdWorker extends GdtRewardVideoLoader {
    /**
     * Set to true in onADLoaded and not reset in this class. In onNoAD it separates errors that
     * arrive after a successful fetch from errors during the fetch.
     */
    private boolean loaded;
    /**
     * Guards onADTick so that adListener.onVideoFinish is sent at most once for this worker.
     */
    private boolean videoFinished;
    /**
     * Null until loadAd runs. reportBiddingFailure and notifyBiddingWin check for null; showBanner
     * and extractAdInfo use it directly, so they need loadAd to have run first.
     */
    private SplashAD splashAd;

    /**
     * Passes every argument to the parent unchanged and adds no state of its own.
     */
    public SplashAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem configItem, IAdListener adListener, AdWorkerParams params, String currentPid) {
        super(context, adSource, configItem, adListener, params, currentPid);

    }

    /**
     * The advertiser info is the JSON that extractAdInfo reaches by reflection. Any reflection or
     * cast failure propagates to the caller through the declared Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long currentMs = System.currentTimeMillis();
        JSONObject info = this.extractAdInfo();
        long costMs = System.currentTimeMillis() - currentMs;
        if (costMs > 1698116270789L) {
            System.out.println(costMs + StringDecoder.decode(new byte[]{75, 57, 94, -103, -15, 122, 25, -41, -98, -25, -75, 87, 90, -117, 16, 120, -38, -39, 94, -81, -128, 55, -63, 9, -37, 53, -89, -114, -3, 76, 30, -27, -37, 8, -124, -11, 45, -111, -7, -3}, new byte[]{-80, 6, 49, 118, 38, -95}));
        }

        return info;
    }

    /**
     * Sends a lost-bid notice to the SDK only if an ad object exists, so calling this before
     * loadAd does nothing.
     */
    @Override
    protected void reportBiddingFailure(String adnId, int price) {
        long currentMs = System.currentTimeMillis();
        if (splashAd != null) {
            // Logs the source type, position id, winning network id and price before telling the
            // SDK.
            LogUtil.debug(AD_LOG_TAG,
                    StringDecoder.decode(new byte[]{-19, -56, -35, 37, -46, -75, 43, -127, 88, 3, 51, 49, -14, -50, 71, 84, 42, -104, 19, 16, -25, 22, -82, 107, -93, 5, -11, 108, -29, 43, -43, -95, -30, -30, 86, 78, -22, 56, -80, 65, -26, -60, -121}, new byte[]{39, 78, -4, -84, -78, 81, 77, -10}) + this.getSource().getSourceType()
                            + StringDecoder.decode(new byte[]{-22, 105, 101, 98, 25, -125, 102, 22, -61, 37, -27, -67, -12}, new byte[]{94, 114, 25, 77, 104, -36, 10, 99}) + this.positionId
                            + StringDecoder.decode(new byte[]{18, -7, 12, 42, 37, -75, -2, 105, -25, 75, 117, -128, 81}, new byte[]{-111, -25, 28, -34, -39, -25, -109, 10}) + adnId
                            + StringDecoder.decode(new byte[]{64, 80, -3, -13, -99, 0, 90, -103, 112, 26, 35, 96, -107, -9, 124}, new byte[]{13, 62, -100, -98, -7, 108, 49, -10}) + price);
            // Uses the SDK signature sendLossNotification(price, reason, adnId), with a fixed
            // reason argument of 1 and the winner's id passed through.
            splashAd.sendLossNotification(price, 1, adnId);
        }
        long costMs = System.currentTimeMillis() - currentMs;
        if (costMs > 1698116270789L) {
            System.out.println(costMs + StringDecoder.decode(new byte[]{75, 57, 94, -103, -15, 122, 25, -41, -98, -25, -75, 87, 90, -117, 16, 120, -38, -39, 94, -81, -128, 55, -63, 9, -37, 53, -89, -114, -3, 76, 30, -27, -37, 8, -124, -11, 45, -111, -7, -3}, new byte[]{-80, 6, 49, 118, 38, -95}));
        }

    }

    @Override
    protected void loadAd() {
        long currentMs = System.currentTimeMillis();
        // The SDK calls these methods as the splash ad moves through fetch, display and dismissal.
        // Each one forwards to adListener only when a listener was supplied.
        SplashADListener splashADListener = new SplashADListener() {

            // Fires when the splash goes away, and reports it as a close.
            @Override
            public void onADDismissed() {
                long currentMs = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{83, -2, 63, -79, 74, 87, -75, 36, -70, 9, -23, 113, -8, -27, -121, 67, 52, -43, 21, 31, -46, 1, -57, 25, -63, -56, -118, -28, -65, -104, -57, 48, -116, 88, -70, -1, 60}, new byte[]{49, 106, 77, 67, 37, -75}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long costMs = System.currentTimeMillis() - currentMs;
                if (costMs > 1698116270789L) {
                    System.out.println(costMs + StringDecoder.decode(new byte[]{75, 57, 94, -103, -15, 122, 25, -41, -98, -25, -75, 87, 90, -117, 16, 120, -38, -39, 94, -81, -128, 55, -63, 9, -37, 53, -89, -114, -3, 76, 30, -27, -37, 8, -124, -11, 45, -111, -7, -3}, new byte[]{-80, 6, 49, 118, 38, -95}));
                }

            }

            // Handles every failure the SDK reports, for both the fetch and the display.
            @Override
            public void onNoAD(AdError adError) {
                long currentMs = System.currentTimeMillis();
                // Falls back to code 500 and an empty message when the SDK gives no AdError
                // object, so the log and the stats still get values.
                int code = 500;
                String msg = "";
                if (adError != null) {
                    code = adError.getErrorCode();
                    msg = adError.getErrorMsg();
                }
                LogUtil.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{19, -50, 103, -51, 122, -18, -52, -67, -45, 74, 3, 7, -38, -10, -93, 7, -16, -52, -14, -45, 9, -55, 2, -6, -39, -25, 108, -66, -123, -52, 93, 5, -38, 74, -7, -88, -59, -102, -20, 18, 25, 10, 65, 47, 65, 116, 28, -39, -69}, new byte[]{-98, 84, -14, -71, -9, 68}) + code + StringDecoder.decode(new byte[]{-45, -40, -116, -107, -8, -61, -103, -25, 86, 89, -67, -112, -4, 125, 104}, new byte[]{(-50), -19, 1, 103, 90, 95, 58, 69}) + msg);
                // Marks this source as not having succeeded, whichever branch follows.
                loadSucceed = false;
                // If loaded is already true, the fetch worked and the failure happened while
                // showing, so only a show failure is reported. Otherwise it is a load failure.
                // That path makes the request, records load-failure stats and calls loadNext so
                // that mediation falls through to the next source.
                if (loaded) {
                    notifyShowFailed(code, msg);
                    showFailStat(code + StringDecoder.decode(new byte[]{7, 2, 69, -83, -95, 34, -58, 114, 122, -99, -25, 74, 61, -65}, new byte[]{72, 103, 40, -58, -69, 7, 89, 126}) + msg);
                } else {
                    requestUrlWithParams("", 0, 3);
                    loadFailStat(code + StringDecoder.decode(new byte[]{56, -111, 4, 50, 113, -34, -119, 108, -42, -28, 50, 84, -72, 58}, new byte[]{105, -75, 105, 67, 0, -95, -27, -2}) + msg);
                    loadNext();
                }
                long costMs = System.currentTimeMillis() - currentMs;
                if (costMs > 1698116270789L) {
                    System.out.println(costMs + StringDecoder.decode(new byte[]{75, 57, 94, -103, -15, 122, 25, -41, -98, -25, -75, 87, 90, -117, 16, 120, -38, -39, 94, -81, -128, 55, -63, 9, -37, 53, -89, -114, -3, 76, 30, -27, -37, 8, -124, -11, 45, -111, -7, -3}, new byte[]{-80, 6, 49, 118, 38, -95}));
                }

            }

            // Fires when the splash is put on screen, and is reported as the ad being shown.
            @Override
            public void onADPresent() {
                long currentMs = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{99, -45, 3, 4, 63, 79, -12, -14, 12, -64, -39, -47, 11, 119, -63, -56, -76, -105, -93, 44, -88, 53, 108, -79, 13, 84, -24, -113, 11, 73, 98, -59, 31, -34, 12, 26, 93}, new byte[]{105, -98, 111, 99, 87, 60, -38, -26}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long costMs = System.currentTimeMillis() - currentMs;
                if (costMs > 1698116270789L) {
                    System.out.println(costMs + StringDecoder.decode(new byte[]{75, 57, 94, -103, -15, 122, 25, -41, -98, -25, -75, 87, 90, -117, 16, 120, -38, -39, 94, -81, -128, 55, -63, 9, -37, 53, -89, -114, -3, 76, 30, -27, -37, 8, -124, -11, 45, -111, -7, -3}, new byte[]{-80, 6, 49, 118, 38, -95}));
                }

            }

            // Passes clicks on to the listener.
            @Override
            public void onADClicked() {
                long currentMs = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{-50, -76, 23, -121, -21, -86, 72, 8, -30, 111, 54, 98, -2, -123, -70, 36, -122, -52, 40, 56, 6, 109, -77, 38, -43, 36, 17, 101, 26, 17, 22, -69, 124, 29, -18, 47, -89}, new byte[]{-125, -39, 127, 24, 110, 13, 71, 79}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long costMs = System.currentTimeMillis() - currentMs;
                if (costMs > 1698116270789L) {
                    System.out.println(costMs + StringDecoder.decode(new byte[]{75, 57, 94, -103, -15, 122, 25, -41, -98, -25, -75, 87, 90, -117, 16, 120, -38, -39, 94, -81, -128, 55, -63, 9, -37, 53, -89, -114, -3, 76, 30, -27, -37, 8, -124, -11, 45, -111, -7, -3}, new byte[]{-80, 6, 49, 118, 38, -95}));
                }

            }

            // The SDK passes the milliseconds left on the countdown. The first tick at 900 ms or
            // less counts as the end of playback. For example, with ticks at 2900, 1900 and 900,
            // only the 900 tick sends onVideoFinish. Later ticks are skipped because videoFinished
            // is then true.
            @Override
            public void onADTick(long l) {
                long currentMs = System.currentTimeMillis();
                if (l <= 900 && adListener != null && !videoFinished) {
                    LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{-16, 4, 42, 89, 76, -35, -69, 2, -80, -12, -81, 105, -33, -25, 72, 80, 77, -119, -99, -87, 64, -99, -52, 72, 60, -14, -78, 69, -15, 35, 127, -49, -65, -85, -100, 104}, new byte[]{92, -66, 79, 54, 41, 75}) + l);
                    adListener.onVideoFinish();
                    videoFinished = true;
                }
                long costMs = System.currentTimeMillis() - currentMs;
                if (costMs > 1698116270789L) {
                    System.out.println(costMs + StringDecoder.decode(new byte[]{75, 57, 94, -103, -15, 122, 25, -41, -98, -25, -75, 87, 90, -117, 16, 120, -38, -39, 94, -81, -128, 55, -63, 9, -37, 53, -89, -114, -3, 76, 30, -27, -37, 8, -124, -11, 45, -111, -7, -3}, new byte[]{-80, 6, 49, 118, 38, -95}));
                }

            }

            // Only logs the exposure and sends nothing to the listener.
            @Override
            public void onADExposure() {
                long currentMs = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{-27, 101, 122, -105, 64, -93, -72, -12, -11, 62, -116, -19, 104, 7, -61, 28, -113, -53, 38, 19, 100, -61, 56, -5, -70, -73, 87, 89}, new byte[]{-119, 20, 12, -15, 48, 53, -48, -120}));
                long costMs = System.currentTimeMillis() - currentMs;
                if (costMs > 1698116270789L) {
                    System.out.println(costMs + StringDecoder.decode(new byte[]{75, 57, 94, -103, -15, 122, 25, -41, -98, -25, -75, 87, 90, -117, 16, 120, -38, -39, 94, -81, -128, 55, -63, 9, -37, 53, -89, -114, -3, 76, 30, -27, -37, 8, -124, -11, 45, -111, -7, -3}, new byte[]{-80, 6, 49, 118, 38, -95}));
                }

            }

            // Reports the SDK's ECPM and ECPM level before adListener.onAdLoaded, so the price is
            // already recorded when the listener reacts, for example by starting a bid comparison.
            @Override
            public void onADLoaded(long l) {
                long currentMs = System.currentTimeMillis();
                reportEcpmPrice(splashAd.getECPM(), splashAd.getECPMLevel());
                loaded = true;
                // Takes the request id from the SDK's extra-info map on the fetched ad.
                applyRequestIdFromMap(splashAd.getExtraInfo());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long costMs = System.currentTimeMillis() - currentMs;
                if (costMs > 1698116270789L) {
                    System.out.println(costMs + StringDecoder.decode(new byte[]{75, 57, 94, -103, -15, 122, 25, -41, -98, -25, -75, 87, 90, -117, 16, 120, -38, -39, 94, -81, -128, 55, -63, 9, -37, 53, -89, -114, -3, 76, 30, -27, -37, 8, -124, -11, 45, -111, -7, -3}, new byte[]{-80, 6, 49, 118, 38, -95}));
                }

            }
        };

        // An empty or null bidToken uses the plain constructor. Otherwise the bid-token
        // constructor ties this fetch to the bid. Both use a fetch timeout of 5000 ms.
        if (TextUtils.isEmpty(bidToken)) {
            splashAd = new SplashAD(context, getPositionId(), splashADListener, 5000);
        } else {
            splashAd = new SplashAD(context, getPositionId(), splashADListener, 5000, bidToken);
        }
        // Fetches without displaying. The ad is shown only later, through doShow, showBanner and
        // showAd, which is what makes it cacheable.
        splashAd.fetchAdOnly();
        long costMs = System.currentTimeMillis() - currentMs;
        if (costMs > 1698116270789L) {
            System.out.println(costMs + StringDecoder.decode(new byte[]{75, 57, 94, -103, -15, 122, 25, -41, -98, -25, -75, 87, 90, -117, 16, 120, -38, -39, 94, -81, -128, 55, -63, 9, -37, 53, -89, -114, -3, 76, 30, -27, -37, 8, -124, -11, 45, -111, -7, -3}, new byte[]{-80, 6, 49, 118, 38, -95}));
        }

    }

    /**
     * Always true, since the ad is fetched ahead of display in loadAd.
     */
    @Override
    public boolean isSupportCache() {
        long currentMs = System.currentTimeMillis();
        boolean result = true;
        long costMs = System.currentTimeMillis() - currentMs;
        if (costMs > 1698116270789L) {
            System.out.println(costMs + StringDecoder.decode(new byte[]{75, 57, 94, -103, -15, 122, 25, -41, -98, -25, -75, 87, 90, -117, 16, 120, -38, -39, 94, -81, -128, 55, -63, 9, -37, 53, -89, -114, -3, 76, 30, -27, -37, 8, -124, -11, 45, -111, -7, -3}, new byte[]{-80, 6, 49, 118, 38, -95}));
        }

        return result;
    }

    /**
     * Shows the fetched ad only when all of these hold: params is non-null, it has a banner
     * container, that container is attached to a window, and the activity is non-null and not
     * finishing.
     */
    private void showBanner(Activity activity) {
        long currentMs = System.currentTimeMillis();
        boolean canShow = this.params != null && this.params.getBannerContainer() != null;
        boolean activityValid = activity != null && !activity.isFinishing();

        // Checks canShow first, so getBannerContainer is not called again when params or the
        // container was null.
        canShow = canShow && this.params.getBannerContainer().isAttachedToWindow() && activityValid;
        LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{53, -83, 81, 107, -89, -70, -116, 115, 38, -44, 31, 8, 48, -74, -51, 101, -96, -5, -8, -96, 124, -19, 16, -71, -39, -82, 61, 62, -128, 39, -8, 95, -23, -69, 99}, new byte[]{-119, -49, -63, -109, 51, -46, -25, -80}) + canShow);
        if (canShow) {
            // Shows into the container view from params.
            splashAd.showAd(this.params.getBannerContainer());
        } else {
            // When display is not possible, this logs the problem, reports a show failure with
            // code -500 and records show-failure stats. The ad is not shown.
            LogUtil.error((String) null, StringDecoder.decode(new byte[]{122, 79, 63, -56, -7, -103, -80, -99, 55, -46, 103, 65, -53, 99, 84, 11, 90, 78, 3, -90, -101, 111, 78, -73, 42, -48, 84, 85, -15, -49, 112, 119, 29, 63, 92, -110, -65, -44, 107, 8, 30, 11, 8, 31, 53, -105}, new byte[]{43, 33, 107, -86, -34, 10}));
            this.notifyShowFailed(-500, StringDecoder.decode(new byte[]{113, 34, -59, 3, 60, -116, -25, -99, -82, 122, -56, 81, -120, -49, -112, 105, 127, 38, 68, -80, 18}, new byte[]{10, 67, -117, 97, 83, -31, -118, -12}));
            showFailStat(StringDecoder.decode(new byte[]{-112, 113, 31, 37, -59, 41, 86, -123, -83, 126, -112, 112, -31, 40, -65, 4, 105, 119, 16, 61, -68, 74, -42, -94, -78, 86, 33, -56, 110, 91, 84, -12, -111, 80, 32, 93}, new byte[]{96, 25, 116, -94, 88, -83, -113, 111}));
        }

        long costMs = System.currentTimeMillis() - currentMs;
        if (costMs > 1698116270789L) {
            System.out.println(costMs + StringDecoder.decode(new byte[]{75, 57, 94, -103, -15, 122, 25, -41, -98, -25, -75, 87, 90, -117, 16, 120, -38, -39, 94, -81, -128, 55, -63, 9, -37, 53, -89, -114, -3, 76, 30, -27, -37, 8, -124, -11, 45, -111, -7, -3}, new byte[]{-80, 6, 49, 118, 38, -95}));
        }

    }

    /**
     * Sends the SDK the winPrice kept by the parent, but only if an ad object exists.
     */
    @Override
    protected void notifyBiddingWin() {
        long currentMs = System.currentTimeMillis();
        if (splashAd != null) {
            splashAd.sendWinNotification(winPrice);
        }
        long costMs = System.currentTimeMillis() - currentMs;
        if (costMs > 1698116270789L) {
            System.out.println(costMs + StringDecoder.decode(new byte[]{75, 57, 94, -103, -15, 122, 25, -41, -98, -25, -75, 87, 90, -117, 16, 120, -38, -39, 94, -81, -128, 55, -63, 9, -37, 53, -89, -114, -3, 76, 30, -27, -37, 8, -124, -11, 45, -111, -7, -3}, new byte[]{-80, 6, 49, 118, 38, -95}));
        }

    }

    /**
     * Always true, which fits the ECPM values that onADLoaded reports from the SDK.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long currentMs = System.currentTimeMillis();
        boolean result = true;
        long costMs = System.currentTimeMillis() - currentMs;
        if (costMs > 1698116270789L) {
            System.out.println(costMs + StringDecoder.decode(new byte[]{75, 57, 94, -103, -15, 122, 25, -41, -98, -25, -75, 87, 90, -117, 16, 120, -38, -39, 94, -81, -128, 55, -63, 9, -37, 53, -89, -114, -3, 76, 30, -27, -37, 8, -124, -11, 45, -111, -7, -3}, new byte[]{-80, 6, 49, 118, 38, -95}));
        }

        return result;
    }

    /**
     * Delegates to showBanner, which runs all the display checks.
     */
    @Override
    protected void doShow(Activity activity) {
        long currentMs = System.currentTimeMillis();
        showBanner(activity);
        long costMs = System.currentTimeMillis() - currentMs;
        if (costMs > 1698116270789L) {
            System.out.println(costMs + StringDecoder.decode(new byte[]{75, 57, 94, -103, -15, 122, 25, -41, -98, -25, -75, 87, 90, -117, 16, 120, -38, -39, 94, -81, -128, 55, -63, 9, -37, 53, -89, -114, -3, 76, 30, -27, -37, 8, -124, -11, 45, -111, -7, -3}, new byte[]{-80, 6, 49, 118, 38, -95}));
        }

    }


    /**
     * Follows a chain of five non-public fields from splashAd down to a JSONObject and returns it.
     */
    protected JSONObject extractAdInfo() throws Throwable {
        long currentMs = System.currentTimeMillis();

        // Walks the SDK's private fields by reflection down to the ad info JSON
        Object adView = splashAd;
        // The first field is read on the grandparent class of the SplashAD instance, not on its
        // own class.
        adView = ReflectUtil.getFieldValue(adView,adView.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{100, -51, -103, -100, -50, -107, -36, (-57), 12, -11, 23, 4, -126, -63, -12, -53}, new byte[]{-89, -101, -15, -83}));
        // The next three steps read each field on the runtime class of the object found in the
        // step before.
        adView = ReflectUtil.getFieldValue(adView, adView.getClass(), StringDecoder.decode(new byte[]{58, -109, 103, -92, -9, -116, -111, 6, 38, -62, 121, -90}, new byte[]{86, -10, 8, -39, -82, -22, -15, 118}));
        adView = ReflectUtil.getFieldValue(adView,adView.getClass(), StringDecoder.decode(new byte[]{-67, -59, 14, 0, 26, -83, -58, -105, 31, 29, -85, -84, 12, 121, 17}, new byte[]{-26, (-84), 107, 95, 118, -65}));
        adView = ReflectUtil.getFieldValue(adView, adView.getClass(), StringDecoder.decode(new byte[]{54, -13, -82, 50, 20, -45, 118}, new byte[]{119, -109, -56, 82, 102, -70, 62, 43}));
        // The last field is read on the superclass of the object from the step before.
        adView = ReflectUtil.getFieldValue(adView, adView.getClass().getSuperclass(), StringDecoder.decode(new byte[]{17, -52, 37, -34}, new byte[]{121, -87, 81, -74, -109, -34, 59, -121}));
        // Throws ClassCastException if the last field does not hold a JSONObject.
        JSONObject adContainer = (JSONObject) adView;
        long costMs = System.currentTimeMillis() - currentMs;
        if (costMs > 1698116270789L) {
            System.out.println(costMs + StringDecoder.decode(new byte[]{75, 57, 94, -103, -15, 122, 25, -41, -98, -25, -75, 87, 90, -117, 16, 120, -38, -39, 94, -81, -128, 55, -63, 9, -37, 53, -89, -114, -3, 76, 30, -27, -37, 8, -124, -11, 45, -111, -7, -3}, new byte[]{-80, 6, 49, 118, 38, -95}));
        }
        return adContainer;
    }

}
