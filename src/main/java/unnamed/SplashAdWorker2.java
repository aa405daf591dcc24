/*
 * Loads and shows a splash ad through the Sigmob WindSplashAD SDK as one ad source under the
 * inherited bidding loader. loadAd builds the request from inherited state and registers a
 * listener that relays SDK callbacks to adListener and records load or show failures. It then
 * starts loading, using the bid token when bidding. doShow displays the loaded ad and destroy
 * releases it. The splashAd field is shared by these three, and loadAd must set it before doShow
 * can succeed.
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
import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.Splash.WindSplashAdRequest;
import com.sigmob.windad.WindAdError;

public class SplashAdWorker2 extends SigmobBiddingLoader {

    /**
     * Null until loadAd creates it, and null again after destroy; doShow treats null as not ready
     * and reports a show failure.
     */
    private WindSplashAD splashAd = null;

    public SplashAdWorker2(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem aPositionConfigItem, IAdListener aAdListener, AdWorkerParams params, String tag) {
        super(ctx, adSource, aPositionConfigItem, aAdListener, params, tag);

    }

    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceType type = AdSourceType.SPLASH;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270158L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return type;
    }


    @Override
    protected void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        // The request takes the inherited positionId and the user id from
        // makeRewardCallbackUserid, and its third argument is passed as null.
        WindSplashAdRequest windSplashAdRequest = new WindSplashAdRequest(positionId,makeRewardCallbackUserid(),null);
        // Passing false leaves the SDK's automatic hiding of the ad enabled.
        windSplashAdRequest.setDisableAutoHideAd(false);
        // bestWaiting is divided by 1000 and truncated to an int for the fetch delay, so 2500
        // gives 2 and any value under 1000 gives 0.
        windSplashAdRequest.setFetchDelay((int)(bestWaiting/1000));
        splashAd = new WindSplashAD(windSplashAdRequest, new WindSplashADListener() {
            @Override
            public void onSplashAdShow(String s) {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                // adListener may be null, so each relay to it in these callbacks is guarded.
                if(adListener!= null){
                    adListener.onAdShowed();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1698116270158L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onSplashAdLoadSuccess(String s) {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                if(adListener!= null){
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1698116270158L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onSplashAdLoadFail(WindAdError windAdError, String s) {
                long currentTimeMillis = System.currentTimeMillis();
                // Starts from a decoded default so the message is still set when the SDK passes a
                // null error. Otherwise it joins the error code, a decoded separator and the
                // error's own text.
                String errMsg = StringDecoder.decode(new byte[]{},new byte[]{});
                if (windAdError != null) {
                    errMsg = windAdError.getErrorCode() +  StringDecoder.decode(new byte[]{},new byte[]{}) + windAdError.toString();
                }
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + errMsg);
                // Moves on to the next source before recording the failure stat. adListener gets
                // no failure call here, so recovery rests on loadNext.
                loadNext();
                loadFailStat(errMsg);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1698116270158L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onSplashAdShowError(WindAdError windAdError, String s) {
                long currentTimeMillis = System.currentTimeMillis();
                // String.valueOf turns a null error into the text "null" instead of throwing. The
                // stat is recorded even when no listener is set.
                showFailStat(String.valueOf(windAdError));
                if(adListener!= null){
                    adListener.onAdShowFailed();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1698116270158L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onSplashAdClick(String s) {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                if(adListener!= null){
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1698116270158L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onSplashAdClose(String s) {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                if(adListener!= null){
                    // Close is relayed as onRewardFinish followed by onAdClosed, so listeners see
                    // the finish before the close.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1698116270158L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onSplashAdSkip(String s) {
                long currentTimeMillis = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1698116270158L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }
        });

        // The bid token is used only in bidding mode with a non-empty token. TextUtils.isEmpty
        // counts both null and an empty string as empty, so either case falls back to a plain
        // load.
        if (isBiddingMode() && !TextUtils.isEmpty(bidToken)) {
            splashAd.loadAd(bidToken);
        } else {
            splashAd.loadAd();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270158L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }

    }

    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // Shows only when an ad exists and the SDK reports it ready, placing it in the container
        // taken from params. Otherwise, for example before loadAd or after destroy, a listener
        // that is present is told the show failed.
        if (splashAd != null && splashAd.isReady()) {
            splashAd.show(params.getBannerContainer());
        } else if(adListener!= null){
            adListener.onAdShowFailed();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270158L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }


    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        // Inherited cleanup runs first. Then the SDK ad is destroyed and the field is cleared, so
        // a later doShow takes the failure branch.
        super.destroy();
        if (splashAd != null) {
            splashAd.destroy();
        }
        splashAd = null;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270158L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }



}
