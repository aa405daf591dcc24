/*
 * Loads and shows a GDT unified interstitial ad for the parent loader and turns the SDK's
 * callbacks into adListener events. loadAd builds the callback listener, creates the SDK ad object
 * with or without a bid token, applies the mute option and starts the load. A received ad reports
 * its eCPM, marks the load as succeeded and notifies the listener, while a missing ad hands
 * control to the next source via loadNext. doShow, the bidding win and loss reports, destroy and
 * the reflective extractAdInfoJson all work on the same interstitialAd field, so each depends on
 * loadAd having created it first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

/**
 * 广点通插屏2.0
 */
public class GdtInterstitialAdapter2 extends GdtRewardVideoLoader {

    /**
     * Stays null until loadAd reaches the SDK constructor, and each load replaces it. The
     * callbacks, doShow, the bidding reports, destroy and extractAdInfoJson all read this one
     * field.
     */
    private UnifiedInterstitialAD interstitialAd;


    /**
     * Passes every argument to the parent loader and keeps no state of its own, so the SDK object
     * only appears once loadAd runs.
     */
    public GdtInterstitialAdapter2(Context context, AdSource adPlatformConfig, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(context, adPlatformConfig, positionConfigItem, adListener, adWorkerParams, requestId);
    }

    /**
     * Needs a current activity, because the SDK ad is built from getActivity() rather than from
     * the stored context. On success the load finishes asynchronously through the listener
     * callbacks below.
     */
    @Override
    protected void loadAd() {
        long g = System.currentTimeMillis();
        // Without an activity the method logs, moves on to the next source, records a failure stat
        // and, in debug mode only, shows a toast that includes sceneAdId. It returns before
        // touching the SDK, so interstitialAd keeps whatever value an earlier load left.
        if (getActivity() == null) {
            String errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
            LogUtil.info(AD_LOG_TAG, errorMsg);
            loadNext();
            loadFailStat(errorMsg);
            if (AdCoreContext.getInstance().isDebugMode()) {
                Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + " " + errorMsg, Toast.LENGTH_SHORT).show();
            }
            long elapsed = System.currentTimeMillis() - g;
            if (elapsed > 1698116270790L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Only receive, no-ad, exposure, click and close forward anything to adListener. The
        // opened, cached, left-application and render callbacks are empty.
        UnifiedInterstitialADListener listener = new UnifiedInterstitialADListener(){
            @Override
            public void onADReceive() {
                long x = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // interstitialAd is safe to read here because the field is assigned before
                // loadAD() is called, and this callback can only follow that call.
                reportEcpmPrice(interstitialAd.getECPM(),interstitialAd.getECPMLevel());
                applyRequestIdFromMap(interstitialAd.getExtraInfo());
                // loadSucceed is set before onAdLoaded, so a listener that checks the flag inside
                // that callback already sees the ad as loaded.
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                long elapsed = System.currentTimeMillis() - x;
                if (elapsed > 1698116270789L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoCached() {
                long x = System.currentTimeMillis();

                long elapsed = System.currentTimeMillis() - x;
                if (elapsed > 1698116270789L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                long x = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) +adError.getErrorMsg());
                // The failure path mirrors the missing-activity path, with an added
                // requestUrlWithParams call before loadNext. The stat text joins the SDK error
                // code and message.
                requestUrlWithParams("", 0, 3);
                loadNext();
                loadFailStat(adError.getErrorCode()+StringDecoder.decode(new byte[]{}, new byte[]{})+adError.getErrorMsg());
                long elapsed = System.currentTimeMillis() - x;
                if (elapsed > 1698116270789L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADOpened() {
                long x = System.currentTimeMillis();

                long elapsed = System.currentTimeMillis() - x;
                if (elapsed > 1698116270789L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposure() {
                long x = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Exposure, not onADOpened, is the event forwarded as onAdShowed.
                if (adListener != null) {
                    adListener.onAdShowed();
                }

                long elapsed = System.currentTimeMillis() - x;
                if (elapsed > 1698116270789L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked() {
                long x = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }

                long elapsed = System.currentTimeMillis() - x;
                if (elapsed > 1698116270789L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLeftApplication() {
                long x = System.currentTimeMillis();

                long elapsed = System.currentTimeMillis() - x;
                if (elapsed > 1698116270789L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClosed() {
                long x = System.currentTimeMillis();
                LogUtil.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }

                long elapsed = System.currentTimeMillis() - x;
                if (elapsed > 1698116270789L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderSuccess() {
                long x = System.currentTimeMillis();

                long elapsed = System.currentTimeMillis() - x;
                if (elapsed > 1698116270789L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderFail() {
                long x = System.currentTimeMillis();

                long elapsed = System.currentTimeMillis() - x;
                if (elapsed > 1698116270789L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        Activity activity = getActivity();
        // An empty or null bidToken selects the plain constructor. Otherwise the five-argument
        // form passes null and the token, so the SDK loads that bid.
        if (TextUtils.isEmpty(bidToken)) {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, listener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, listener, null, bidToken);
        }
        // The mute option is set before loadAD so it takes effect for the load. doShow sets it
        // again just before display.
        applyVideoOption();

        interstitialAd.loadAD();

        long elapsed = System.currentTimeMillis() - g;
        if (elapsed > 1698116270790L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always returns true, so the parent treats this source as one that supplies eCPM, which
     * onADReceive reports through reportEcpmPrice.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long g = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - g;
        if (elapsed > 1698116270790L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Sends winPrice to the SDK as the winning price. If no ad was ever created, it does nothing.
     */
    @Override
    protected void notifyBiddingWin() {
        long g = System.currentTimeMillis();
        if (interstitialAd != null) {
            interstitialAd.sendWinNotification(winPrice);
        }

        long elapsed = System.currentTimeMillis() - g;
        if (elapsed > 1698116270790L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Does nothing when loadAd never built the SDK object. Otherwise it reapplies the mute option
     * and shows the ad on the activity passed in, which can differ from the one it was loaded
     * with.
     */
    @Override
    protected void doShow(Activity activity) {
        long g = System.currentTimeMillis();
        if (interstitialAd != null) {
            applyVideoOption();
            interstitialAd.show(activity);
        }

        long elapsed = System.currentTimeMillis() - g;
        if (elapsed > 1698116270790L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sets one mute flag for both autoplay and the detail page.
     */
    private void applyVideoOption() {
        long g = System.currentTimeMillis();
        // mutedConfig 0 keeps the SDK default, 1 mutes, any other value unmutes
        if (interstitialAd != null && mutedConfig != 0) {
            // For example, mutedConfig 1 gives mute true for both settings, while mutedConfig 2 or
            // -1 gives false, so both play with sound.
            boolean mute = (mutedConfig == 1);
            VideoOption option = new VideoOption.Builder()
                    .setAutoPlayMuted(mute)
                    .setDetailPageMuted(mute)
                    .build();
            interstitialAd.setVideoOption(option);
        }

        long elapsed = System.currentTimeMillis() - g;
        if (elapsed > 1698116270790L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long g = System.currentTimeMillis();
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }

        long elapsed = System.currentTimeMillis() - g;
        if (elapsed > 1698116270790L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable{
        long g = System.currentTimeMillis();
        Object res = extractAdInfoJson();

        long elapsed = System.currentTimeMillis() - g;
        if (elapsed > 1698116270790L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    @Override
    protected void reportBiddingFailure(String adnId, int failReason) {
        long g = System.currentTimeMillis();
        if (interstitialAd != null) {
            LogUtil.debug(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{})+getSource().getSourceType()
                    +StringDecoder.decode(new byte[]{}, new byte[]{})+positionId+StringDecoder.decode(new byte[]{}, new byte[]{})+adnId+StringDecoder.decode(new byte[]{}, new byte[]{})+failReason
            );
            // failReason and adnId pass straight through to the SDK loss report, along with the
            // fixed argument 1.
            interstitialAd.sendLossNotification(failReason, 1, adnId);
        }

        long elapsed = System.currentTimeMillis() - g;
        if (elapsed > 1698116270790L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads the ad's JSON data through a chain of reflected SDK fields.
     */
    protected JSONObject extractAdInfoJson() throws Throwable {
        long g = System.currentTimeMillis();
        // The first field is looked up on the grandparent of the ad's runtime class. Each later
        // step reads from the runtime class of the value just obtained.
        Object baseValue =  ReflectUtil.getFieldValue(interstitialAd,
                interstitialAd.getClass().getSuperclass().getSuperclass(),
                StringDecoder.decode(new byte[]{}, new byte[]{})
        );
        // If any step yields null, the next getClass() call throws NullPointerException, which
        // leaves the method uncaught.
        Object firstInner =  ReflectUtil.getFieldValue(baseValue,
                baseValue.getClass(),
                StringDecoder.decode(new byte[]{}, new byte[]{})
        );
        Object secondInner =  ReflectUtil.getFieldValue(firstInner,
                firstInner.getClass(),
                StringDecoder.decode(new byte[]{}, new byte[]{})
        );
        Object thirdInner =  ReflectUtil.getFieldValue(secondInner,
                secondInner.getClass(),
                StringDecoder.decode(new byte[]{}, new byte[]{})
        );
        Object fourthInner =  ReflectUtil.getFieldValue(thirdInner,
                thirdInner.getClass(),
                StringDecoder.decode(new byte[]{}, new byte[]{})
        );
        Object fifthInner =  ReflectUtil.getFieldValue(fourthInner,
                fourthInner.getClass(),
                StringDecoder.decode(new byte[]{}, new byte[]{})
        );
        // Unlike the earlier steps, the last field is read from the superclass. A value that is
        // not a JSONObject makes the cast throw ClassCastException.
        JSONObject infoJson = (JSONObject) ReflectUtil.getFieldValue(fifthInner,
                fifthInner.getClass().getSuperclass(),
                StringDecoder.decode(new byte[]{}, new byte[]{})
        );
        long elapsed = System.currentTimeMillis() - g;
        if (elapsed > 1698116270790L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // May be null if the final field holds no object, since only the earlier steps dereference
        // their result.
        return infoJson;
    }
}
