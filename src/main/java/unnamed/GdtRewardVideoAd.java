/*
 * Adapts a full-screen interstitial ad from the bundled ad SDK to the ad core's reward-video slot.
 * loadAd builds a UnifiedInterstitialAD on the current activity, with a bid token if there is one,
 * applies mute settings and starts loading. From then on the SDK's callbacks drive the flow: they
 * report price and set loadSucceed on receive, pass no-fill on to the next source, and turn
 * exposure, click, video completion and close into calls on the shared adListener. The
 * interstitialAD field ties the later steps together, because showing, bidding win/loss notices,
 * raw-ad lookup and destroy all act on the instance loadAd created.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.syvetor.vipgift.StringDecoder;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

public class GdtRewardVideoAd extends GdtRewardVideoLoader {
    /**
     * Assigned only in loadAd, and stays null when loadAd returns early for lack of an activity.
     * That is why showing, bidding notices and destroy check it before use, while getRawAdInfo
     * dereferences it directly.
     */
    private UnifiedInterstitialAD interstitialAD;


    /**
     * Returns the raw ad JSON from getRawAdInfo as a plain Object, so any failure while walking
     * the SDK's fields reaches the caller as the declared Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject summaryInfo = getRawAdInfo();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270785L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return summaryInfo;
    }

    /**
     * Passes every argument unchanged to the loader base class; no SDK object exists until loadAd
     * runs.
     */
    public GdtRewardVideoAd(Context context, AdSource sourceConfig, PositionConfigBean.PositionConfigItem adConfig, IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(context, sourceConfig, adConfig, adListener, adWorkerParams, requestId);
    }

    /**
     * Without an activity the SDK object cannot be built, so the attempt ends before any SDK call.
     * The message is logged, loadNext hands over to the next source and loadFailStat records the
     * failure. Only in debug mode is a toast with sceneAdId shown as well.
     */
    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        if(getActivity() == null){
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            LogUtil.info(AD_LOG_TAG, msg);
            loadNext();
            loadFailStat(msg);
            if(AdCoreContext.getInstance().isDebugMode()){
                Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + " " + msg, Toast.LENGTH_SHORT).show();
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116270785L){
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The listener is created before interstitialAD is assigned, yet its callbacks read that
        // field. This works because they fire only after the SDK instance built below exists and
        // loading has started.
        UnifiedInterstitialADListener interstitialAdListener = new UnifiedInterstitialADListener() {
            @Override
            public void onNoAD(AdError error) {
                long startTime = System.currentTimeMillis();
                requestUrlWithParams("", 0, 3);
                LogUtil.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
                loadNext();
                loadFailStat(error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698116270785L){
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADOpened() {
                long startTime = System.currentTimeMillis();
                LogUtil.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698116270785L){
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADReceive() {
                long startTime = System.currentTimeMillis();
                LogUtil.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The SDK's eCPM and its level are reported together, which is why
                // isSupportCalculateECPM answers true for this adapter.
                reportEcpmPrice(interstitialAD.getECPM(), interstitialAD.getECPMLevel());
                applyRequestIdFromMap(interstitialAD.getExtraInfo());
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                // The media listener is attached only after an ad has arrived, so video events
                // cannot be seen before receive. Of its callbacks only onVideoComplete reaches
                // adListener; the others only log.
                interstitialAD.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoInit() {
                        long startTime = System.currentTimeMillis();
                        LogUtil.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1698116270785L){
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoLoading() {
                        long startTime = System.currentTimeMillis();
                        LogUtil.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1698116270785L){
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoReady(long l) {
                        long startTime = System.currentTimeMillis();
                        LogUtil.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + l);
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1698116270785L){
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoStart() {
                        long startTime = System.currentTimeMillis();
                        LogUtil.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1698116270785L){
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPause() {
                        long startTime = System.currentTimeMillis();
                        LogUtil.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1698116270785L){
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long startTime = System.currentTimeMillis();
                        LogUtil.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Finishing the video maps to onVideoFinish only; the reward callback is
                        // sent from onADClosed instead.
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1698116270785L){
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        long startTime = System.currentTimeMillis();
                        // adError may be null here. In that case only the prefix is logged, and
                        // the message and code parts are replaced by an empty string.
                        LogUtil.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + (adError != null ? StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode() : ""));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1698116270785L){
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPageOpen() {
                        long startTime = System.currentTimeMillis();
                        LogUtil.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1698116270785L){
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPageClose() {
                        long startTime = System.currentTimeMillis();
                        LogUtil.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1698116270785L){
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698116270785L){
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }


            @Override
            public void onVideoCached() {
                long startTime = System.currentTimeMillis();
                LogUtil.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698116270785L){
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposure() {
                long startTime = System.currentTimeMillis();
                LogUtil.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698116270785L){
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked() {
                long startTime = System.currentTimeMillis();
                LogUtil.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698116270785L){
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLeftApplication() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698116270785L){
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClosed() {
                long startTime = System.currentTimeMillis();
                LogUtil.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698116270785L){
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderSuccess() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698116270785L){
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderFail() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698116270785L){
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

        };
        Activity activity = getActivity();
        // A null or empty bidToken selects the plain constructor. A non-empty token selects the
        // bidding constructor, with null passed as its fourth argument.
        if(TextUtils.isEmpty(bidToken)){
            interstitialAD = new UnifiedInterstitialAD(activity, positionId, interstitialAdListener);
        }else{
            interstitialAD = new UnifiedInterstitialAD(activity, positionId, interstitialAdListener, null, bidToken);
        }
        // This has to run after the field is assigned, because applyVideoOption does nothing while
        // interstitialAD is null. It runs before loadFullScreenAD, so the options are in place
        // when loading starts.
        applyVideoOption();
        interstitialAD.loadFullScreenAD();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270785L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * mutedConfig 0 leaves the SDK's own defaults and builds no option. A value of 1 mutes both
     * autoplay and the detail page. Any other non-zero value, for example 2, builds an option with
     * both unmuted.
     */
    private void applyVideoOption() {
        long startTime = System.currentTimeMillis();
        if (interstitialAD != null && mutedConfig != 0) {
            boolean mute = mutedConfig == 1;
            VideoOption videoOption = new VideoOption.Builder()
                    .setAutoPlayMuted(mute)
                    .setDetailPageMuted(mute)
                    .build();
            interstitialAD.setVideoOption(videoOption);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270785L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270785L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void notifyBiddingWin() {
        long startTime = System.currentTimeMillis();
        if (interstitialAD != null) {
            interstitialAD.sendWinNotification(winPrice);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270785L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        if(interstitialAD != null) {
            interstitialAD.showFullScreenAD(activity);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270785L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void reportBiddingFailure(String winnerAdapterName, int price) {
        long startTime = System.currentTimeMillis();
        if(interstitialAD != null) {
            LogUtil.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerAdapterName + StringDecoder.decode(new byte[]{}, new byte[]{}) + price);
            interstitialAD.sendLossNotification(price, 1, winnerAdapterName);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270785L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected boolean isVideo() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270785L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        super.destroy();
        if(interstitialAD != null) {
            interstitialAD.destroy();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270785L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.REWARD_VIDEO;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270785L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    // Walks the SDK's internal objects by reflection down to the raw ad JSON.
    protected JSONObject getRawAdInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Each step reads one named field from the object found in the step before. The first
        // field is looked up two superclasses above the ad's class, and the last one superclass
        // above the controller's class, so the chain relies on the SDK's internal class layout. A
        // null at an intermediate step throws NullPointerException on the next getClass call.
        Object interstitialADDelegate = ReflectUtil.getFieldValue(interstitialAD, interstitialAD.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object asInterstitial = ReflectUtil.getFieldValue(interstitialADDelegate, interstitialADDelegate.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object customerInterstitial = ReflectUtil.getFieldValue(asInterstitial, asInterstitial.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object customController = ReflectUtil.getFieldValue(customerInterstitial, customerInterstitial.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The cast throws ClassCastException if the field holds anything other than a JSONObject,
        // while a null field value is returned as null.
        JSONObject ad =  (JSONObject) ReflectUtil.getFieldValue(customController, customController.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270785L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ad;
    }
}
