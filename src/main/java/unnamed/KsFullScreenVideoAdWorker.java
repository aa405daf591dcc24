/*
 * Loads and shows one full-screen video ad through the Ks ad SDK, for the ad framework that the
 * base loader serves. loadAd waits for the SDK through runWhenSdkReady and then sends the load
 * request. The load callback keeps the first returned ad in ksAd, records its request id and eCPM,
 * and reports success. On any failure it hands over to loadNext and records a failure statistic.
 * doShow and getAdvertisersInformation both read ksAd, so they only work after a successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;

/**
 * adListener, mutedConfig, AD_LOG_TAG and the loadNext/loadFailStat helpers are not declared here
 * and are inherited through KsBiddingAdLoader.
 */
public class KsFullScreenVideoAdWorker extends KsBiddingAdLoader {
    /**
     * Set only by a successful load callback and never cleared in this class, so a later failed
     * load leaves the earlier ad in place. It is null until the first success; doShow checks for
     * null, but getAdvertisersInformation does not.
     */
    private KsFullScreenVideoAd ksAd;
    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;
    public KsFullScreenVideoAdWorker(Context ctx, AdSource loadAdSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams requestParameter, String sceneId) {
        super(ctx,loadAdSource, positionConfigItem, adListener,requestParameter,sceneId);
    }

    /**
     * The request runs with the scene from buildScene(). Results arrive later in the listener
     * below, so this method returns before ksAd is set.
     */
    private void fetchBidToken() {
        long easterEgg;
        easterEgg = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(buildScene().build(), new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(final int errorCode, final String msg) {
                long easterEgg;
                easterEgg = System.currentTimeMillis();
                // The error path logs the SDK error code and message. The same two values, joined
                // by a decoded string, become the failure reason passed to loadFailStat after
                // loadNext has started the fallback.
                LogUtil.error(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                loadNext();
                loadFailStat(errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                easterEgg = System.currentTimeMillis() - easterEgg;
                if (easterEgg > 1698116270010L) {
                    System.out.println(easterEgg + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // This callback does no work of its own; the ad is taken only from
            // onFullScreenVideoAdLoad.
            @Override
            public void onFullScreenVideoResult(List<KsFullScreenVideoAd> adList) {
                long easterEgg;
                easterEgg = System.currentTimeMillis();
                easterEgg = System.currentTimeMillis() - easterEgg;
                if (easterEgg > 1698116270010L) {
                    System.out.println(easterEgg + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> adList) {
                long easterEgg;
                easterEgg = System.currentTimeMillis();
                LogUtil.error(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only the first list entry is used. A null list, an empty list or a null first
                // entry counts as a failed load and takes the else branch, even if later entries
                // are non-null.
                if (adList != null && adList.size() > 0 && adList.get(0) != null) {

                    ksAd = adList.get(0);
                    // The ad's media extra info goes to applyPlacementRequestId in the base class
                    // before any listener is told about the load.
                    applyPlacementRequestId(ksAd.getMediaExtraInfo());
                    // The SDK eCPM is divided by 100 before it is stored, so 1500 becomes 15.0. A
                    // zero or negative eCPM is not stored, which leaves whatever price the source
                    // already had.
                    if (ksAd.getECPM() > 0) {
                        setCurADSourceEcpmPrice(ksAd.getECPM()/100.0);
                    }
                    // onAdLoaded fires only after ksAd and the price are set, so a listener that
                    // shows the ad or reads the price at once sees this ad.
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                }else {
                    // Same order as the error path: fallback first, then the failure statistic,
                    // here with a decoded reason string in place of an SDK code.
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                easterEgg = System.currentTimeMillis() - easterEgg;
                if (easterEgg > 1698116270010L) {
                    System.out.println(easterEgg + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        easterEgg = System.currentTimeMillis() - easterEgg;
        if (easterEgg > 1698116270011L) {
            System.out.println(easterEgg + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void loadAd(){
        long easterEgg;
        easterEgg = System.currentTimeMillis();
        // Defers the request until the SDK reports ready; the request itself is built in
        // fetchBidToken.
        runWhenSdkReady(this::fetchBidToken);
        easterEgg = System.currentTimeMillis() - easterEgg;
        if (easterEgg > 1698116270011L) {
            System.out.println(easterEgg + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always true, which fits the load callback storing a price taken from the SDK eCPM.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long easterEgg;
        easterEgg = System.currentTimeMillis();
        easterEgg = System.currentTimeMillis() - easterEgg;
        if (easterEgg > 1698116270011L) {
            System.out.println(easterEgg + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long easterEgg;
        easterEgg = System.currentTimeMillis();
        // This full-screen worker reports the same AdSourceType constant as a reward video, so any
        // code that branches on this value treats the two alike.
        AdSourceType returnValue = AdSourceType.REWARD_VIDEO;
        easterEgg = System.currentTimeMillis() - easterEgg;
        if (easterEgg > 1698116270011L) {
            System.out.println(easterEgg + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    @Override
    protected void doShow(Activity activity) {
        long easterEgg;
        easterEgg = System.currentTimeMillis();
        // If the ad is missing, isAdEnable is false or activity is null, the call does nothing. No
        // adListener callback reports that the show did not happen.
        if (ksAd != null && ksAd.isAdEnable() && activity != null) {
            // A new listener is built on every doShow call and handed to the ad before playback
            // starts, so events from this showing reach adListener.
            ksAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    long easterEgg;
                    easterEgg = System.currentTimeMillis();
                    LogUtil.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onAdClicked();
                    }
                    easterEgg = System.currentTimeMillis() - easterEgg;
                    if (easterEgg > 1698116270010L) {
                        System.out.println(easterEgg + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onPageDismiss() {
                    long easterEgg;
                    easterEgg = System.currentTimeMillis();
                    // Closing the page reports the reward as finished and then the close, in that
                    // order. This happens whether the video ended or was skipped.
                    LogUtil.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onRewardFinish();
                        adListener.onAdClosed();
                    }
                    easterEgg = System.currentTimeMillis() - easterEgg;
                    if (easterEgg > 1698116270010L) {
                        System.out.println(easterEgg + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    long easterEgg;
                    easterEgg = System.currentTimeMillis();
                    // Playback errors are only logged with their code and extra value; adListener
                    // is not told.
                    LogUtil.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                    easterEgg = System.currentTimeMillis() - easterEgg;
                    if (easterEgg > 1698116270010L) {
                        System.out.println(easterEgg + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayEnd() {
                    long easterEgg;
                    easterEgg = System.currentTimeMillis();
                    LogUtil.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onVideoFinish();
                    }
                    easterEgg = System.currentTimeMillis() - easterEgg;
                    if (easterEgg > 1698116270011L) {
                        System.out.println(easterEgg + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    long easterEgg;
                    easterEgg = System.currentTimeMillis();
                    LogUtil.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The start of playback is the point that is reported to the framework as the
                    // ad being shown.
                    if (adListener != null) {
                        adListener.onAdShowed();
                    }
                    easterEgg = System.currentTimeMillis() - easterEgg;
                    if (easterEgg > 1698116270011L) {
                        System.out.println(easterEgg + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onSkippedVideo() {
                    long easterEgg;
                    easterEgg = System.currentTimeMillis();
                    LogUtil.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onSkippedVideo();
                    }
                    easterEgg = System.currentTimeMillis() - easterEgg;
                    if (easterEgg > 1698116270011L) {
                        System.out.println(easterEgg + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            // Playback is always set to portrait.
            KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder().showLandscape(false).build();
            // A mutedConfig of 0 leaves the SDK's sound default unchanged. A value of 1 turns
            // sound off, and any other non-zero value, such as 2, turns it on.
            if (mutedConfig != 0) {
                videoPlayConfig.setVideoSoundEnable(mutedConfig != 1);
            }

            ksAd.showFullScreenVideoAd(activity, videoPlayConfig);
        }
        easterEgg = System.currentTimeMillis() - easterEgg;
        if (easterEgg > 1698116270011L) {
            System.out.println(easterEgg + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    @Override
    protected Object getAdvertisersInformation() throws Throwable{
        long easterEgg;
        easterEgg = System.currentTimeMillis();
        // If no ad has loaded, ksAd is null and this throws NullPointerException, which leaves
        // through the throws Throwable clause.
        Class aClass = ksAd.getClass();
        // getDeclaredField searches only fields declared on the runtime class itself, not
        // inherited ones. A name that is not found there raises NoSuchFieldException.
        Field field = aClass.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // setAccessible lifts the access check so a private field can be read. If the value is not
        // an AdInfo, the cast on the next line throws ClassCastException.
        field.setAccessible(true);
        AdInfo  description = (AdInfo) field.get(ksAd);
        easterEgg = System.currentTimeMillis() - easterEgg;
        if (easterEgg > 1698116270011L) {
            System.out.println(easterEgg + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The value is returned as Object, so callers must cast it back to AdInfo.
        return description;
    }
}
