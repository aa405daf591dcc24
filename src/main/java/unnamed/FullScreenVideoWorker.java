/*
 * Loads a full-screen video ad through the SDK's native loader, keeps the loaded ad with its
 * interaction listener, and later shows it on an Activity. On a load error it passes control to
 * loadNext and records a failure stat. On success it stores the ad and sets request ids from the
 * ad's media extra info. It then attaches download and interaction listeners and reports
 * onAdLoaded. The interaction callbacks forward to adListener and show or hide video tips through
 * the controller factory. getAdvertisersInformation reads an internal object of the loaded ad by
 * reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.AdControllerFactory;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * 全屏视频广告worker
 */
public class FullScreenVideoWorker extends CsjBiddingLoader {
    /**
     * Null until onFullScreenVideoAdLoad runs; doShow and readReflectedAdInfo both depend on it.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Built with the loaded ad and attached again on each show.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;


    public FullScreenVideoWorker(Context c, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params,String sceneAdId) {
        super(c, adSource, positionConfigItem, adListener, params,sceneAdId);

    }

    @Override
    protected String getBidRequestToken() {
        // Asks for a bidding token for the same slot built by buildAdSlot that loadAd requests.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(),true, 8);
    }

    @Override
    protected void loadAd() {
        TTAdNative mTTAdNative = createAdNative2();

        mTTAdNative.loadFullScreenVideoAd( buildAdSlot(), new TTAdNative.FullScreenVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                LogUtil.error(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // On failure the next source is tried first, then the failure stat is recorded.
                FullScreenVideoWorker.this.loadNext();
                loadFailStat(code+StringDecoder.decode(new byte[]{}, new byte[]{})+message);
            }
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                LogUtil.info(AD_LOG_TAG, toString() +StringDecoder.decode(new byte[]{}, new byte[]{})+ sceneAdId+StringDecoder.decode(new byte[]{}, new byte[]{})+positionId);
                // Stored before setRequestIds and listener setup, which read it through the field.
                FullScreenVideoWorker.this.fullScreenVideoAd = ad;
                setRequestIds(fullScreenVideoAd.getMediaExtraInfo());


                fullScreenVideoAd.setDownloadListener(new AdDownloadListener(FullScreenVideoWorker.this));
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+sceneAdId+StringDecoder.decode(new byte[]{}, new byte[]{})+positionId);
                        // adListener may be null, so every callback checks it before forwarding.
                        if(adListener!=null){
                            adListener.onAdShowed();
                        }
                        // When params is null the tips text is the empty string.
                        AdControllerFactory.getInstance(application).showVideoTips(params!=null?params.getVideoTips():"");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        LogUtil.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(adListener!=null){
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        LogUtil.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(adListener!=null){
                            // Each close reports reward finish and then closed, whether or not the
                            // video completed or was skipped.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        AdControllerFactory.getInstance(application).hideVideoTips();
                    }

                    @Override
                    public void onVideoComplete() {
                        LogUtil.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(adListener!=null){
                            adListener.onVideoFinish();
                        }
                        // Tips are hidden both on completion and on close, so hideVideoTips can
                        // run twice for one playback.
                        AdControllerFactory.getInstance(application).hideVideoTips();
                    }

                    @Override
                    public void onSkippedVideo() {
                        LogUtil.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(adListener!=null){
                            adListener.onSkippedVideo();
                        }
                    }
                };
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);

                // Reported only after both listeners are attached, so a show started from
                // onAdLoaded finds the ad ready.
                if(adListener!=null){
                    adListener.onAdLoaded();
                }


            }

            @Override
            public void onFullScreenVideoCached() {
                LogUtil.info(AD_LOG_TAG,toString()+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // This overload, which receives the ad, does nothing.
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {

            }
        });
    }

    @Override
    protected boolean isVideo() {
        // Tells the parent class that this worker serves video.
        return true;
    }

    @Override
    protected void doShow(final Activity activity) {
        // Does nothing if no ad has loaded or the activity is null.
        if(fullScreenVideoAd !=null && activity!=null){
            // The same listener object is attached again right before each show.
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            fullScreenVideoAd.showFullScreenVideoAd(activity);
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // If called before a load succeeds, fullScreenVideoAd is null and getClass throws
        // NullPointerException, which propagates through the throws clause.
        return readReflectedAdInfo();
    }

    // Reads the advertiser info from the SDK's internal ad object by reflection
    protected JSONObject readReflectedAdInfo() throws Throwable{
        // getDeclaredField searches only the ad's concrete runtime class, not its superclasses;
        // setAccessible lets a private field be read.
        Field field = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{},new byte[]{}));
        field.setAccessible(true);
        Object mAdAggregate = field.get(fullScreenVideoAd);
        // Looks up a no-argument method on the retrieved object's runtime class; the cast throws
        // ClassCastException if it returns something other than a JSONObject.
        Method method = mAdAggregate.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{},new byte[]{}));
        return (JSONObject) method.invoke(mAdAggregate);
    }
}
