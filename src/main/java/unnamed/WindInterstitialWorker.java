/*
 * Adapts a Sigmob interstitial ad to the ad framework's worker lifecycle. loadAd builds a request,
 * installs a listener that forwards SDK events to adListener, and starts loading, with the bid
 * token when bidding. Load errors hand off to loadNext and loadFailStat. doShow depends on an
 * earlier loadAd, since it shows only when interstitialAd exists and reports ready, and otherwise
 * signals a show failure. destroy releases the SDK ad and drops the listener.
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
import com.telmeno.core.adcore.global.AdSourceType;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.interstitial.WindInterstitialAd;
import com.sigmob.windad.interstitial.WindInterstitialAdListener;
import com.sigmob.windad.interstitial.WindInterstitialAdRequest;

import java.util.HashMap;

public class WindInterstitialWorker extends SigmobBiddingLoader {

    /**
     * Kept as a field so doShow can attach it again before showing and destroy can release it.
     */
    private WindInterstitialAdListener interstitialListener;
    /**
     * Stays null until loadAd runs; doShow treats null the same as an ad that is not ready.
     */
    private WindInterstitialAd interstitialAd;

    /**
     * All arguments go to the superclass; this class sets no state of its own until loadAd.
     */
    public WindInterstitialWorker(Context ctx, AdSource adsource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams params, String adLogTag) {
        super(ctx, adsource, positionConfigItem, listener, params, adLogTag);
    }

    /**
     * Reports FULL_VIDEO rather than an interstitial type, so the framework groups this worker
     * with full-screen video sources.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceType type = AdSourceType.FULL_VIDEO;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270160L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    protected void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        // The placement comes from the inherited positionId and the user id from
        // makeRewardCallbackUserid; the third argument is left null.
        WindInterstitialAdRequest request = new WindInterstitialAdRequest(positionId, makeRewardCallbackUserid() , null);
        // A new listener is built on every loadAd call and replaces the previous one in the field.
        interstitialListener = new WindInterstitialAdListener() {
            @Override
            public void onInterstitialAdPreLoadSuccess(String s) {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1698116270160L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onInterstitialAdPreLoadFail(String s) {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1698116270160L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onInterstitialAdLoadSuccess(String s) {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // adListener may be null, so every forward to it is guarded.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1698116270160L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onInterstitialAdPlayStart(String s) {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // The play-start event is what the framework counts as the ad being shown.
                    adListener.onAdShowed();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1698116270160L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onInterstitialAdPlayEnd(String s) {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // The end of playback is reported as a finished video, separate from the close
                    // event.
                    adListener.onVideoFinish();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1698116270160L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onInterstitialAdClicked(String s) {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1698116270160L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onInterstitialAdClosed(String s) {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // Closing fires onRewardFinish before onAdClosed, so reward handling completes
                    // before close handling runs.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1698116270160L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onInterstitialAdLoadError(WindAdError windAdError, String s) {
                long currentTimeMillis = System.currentTimeMillis();
                // Runs first, before the message is built, so the fallback to the next source
                // starts whether or not windAdError is null.
                loadNext();
                String errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                // A null error keeps the default message; otherwise the error code and the error's
                // toString are joined into errorMsg.
                if (windAdError != null) {
                    errorMsg = windAdError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + windAdError.toString();
                }
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                // The failure is recorded as a stat here; adListener is not called directly on
                // load errors.
                loadFailStat(errorMsg);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1698116270160L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onInterstitialAdPlayError(WindAdError windAdError, String s) {
                long currentTimeMillis = System.currentTimeMillis();
                String errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (windAdError != null) {
                    errorMsg = windAdError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + windAdError.toString();
                }
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                // A play error records a show-failure stat and notifies onAdShowFailed, but does
                // not call loadNext, because the ad had already loaded.
                showFailStat(errorMsg);
                if (adListener != null) {
                    adListener.onAdShowFailed();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1698116270160L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // A fresh SDK ad object is created per load and wired to the listener built above before
        // loading starts.
        interstitialAd = new WindInterstitialAd(request);

        interstitialAd.setWindInterstitialAdListener(interstitialListener);
        // The token load is used only when bidding mode is on and bidToken is non-empty.
        // TextUtils.isEmpty treats null as empty, so bidding mode with a null token falls back to
        // the plain loadAd().
        if (isBiddingMode() && !TextUtils.isEmpty(bidToken)) {
            interstitialAd.loadAd(bidToken);
        } else {
            interstitialAd.loadAd();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270160L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Always true, so the framework treats this source as video.
     */
    @Override
    protected boolean isVideo() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270160L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            // isReady guards against showing before onInterstitialAdLoadSuccess or after a failed
            // load.
            if (interstitialAd != null && interstitialAd.isReady()) {

                // The current listener is attached again so that show events reach the one created
                // by the latest loadAd.
                interstitialAd.setWindInterstitialAdListener(interstitialListener);
                // Shows with an empty options map.
                interstitialAd.show(new HashMap<String, String>());
            } else if (adListener != null) {
                adListener.onAdShowFailed();
            }
        } catch (Exception e) {
            showFailStat(e.getMessage());
            if (adListener != null) {
                adListener.onAdShowFailed();
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270160L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        // The superclass cleanup runs first, then the SDK ad is destroyed.
        super.destroy();

        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        // Only the listener reference is cleared; the interstitialAd field keeps pointing at the
        // destroyed ad.
        interstitialListener = null;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270160L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
