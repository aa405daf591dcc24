/*
 * Loads and shows a full-screen video ad through the ad SDK by filling in the template hooks of
 * CsjBiddingLoader. loadAd requests the ad asynchronously with the slot from buildAdSlot. Its load
 * callback stores the ad in fullScreenVideoAd, builds interactionListener to forward SDK events to
 * adListener, and only then reports onAdLoaded. doShow, readAdInfoByReflection and
 * getAdvertisersInformation all read that stored ad, so they depend on a successful load first.
 * destroy drops the ad reference again, and getBidRequestToken asks the SDK for a bidding token
 * for a slot built the same way.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.AdControllerFactory;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * Supplies the SDK-specific parts of a bidding load: the token, the load and show calls, the
 * advertiser info and the source type. The context, listener, params and chain id go straight to
 * the base constructor.
 */
public class FullScreenVideoAdWorker2 extends CsjBiddingLoader {

    /**
     * Null until onFullScreenVideoAdLoad runs and null again after destroy; doShow does nothing
     * while it is null.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Created inside the load callback and kept so doShow can attach the same instance again right
     * before showing.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public FullScreenVideoAdWorker2(Context context, AdSource adRequest, PositionConfigBean.PositionConfigItem positionConfig, IAdListener adListener, AdWorkerParams params, String chainId) {
        super(context, adRequest, positionConfig, adListener, params, chainId);
    }

    /**
     * Delegates to readAdInfoByReflection, so any reflection failure, or a null ad before loading,
     * propagates to the caller as a Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject object = readAdInfoByReflection();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270706L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return object;
    }

    @Override
    protected String getBidRequestToken() {
        long startTime = System.currentTimeMillis();
        // Uses the same buildAdSlot that loadAd uses, so the token is requested for a slot built
        // the same way as the one later loaded; the true and 8 arguments are passed through
        // unchanged.
        String sdkBidString = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(),true, 8);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270706L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return sdkBidString;
    }


    /**
     * Returns as soon as the request is handed to the SDK; every outcome arrives later through the
     * listener below.
     */
    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        TTAdNative mTTAdNative = createAdNative2();
        mTTAdNative.loadFullScreenVideoAd(buildAdSlot(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                long startTime = System.currentTimeMillis();
                LogUtil.error(AD_LOG_TAG,toString() + StringDecoder.decode(new byte[]{},new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{},new byte[]{}) + positionId + StringDecoder.decode(new byte[]{},new byte[]{})+ i +StringDecoder.decode(new byte[]{},new byte[]{})+ s);
                // Starts loading the next source before recording the failure, so the fallback
                // does not wait on the statistic.
                loadNext();
                // The failure statistic carries both the SDK error code and its message, joined
                // into one string.
                loadFailStat(i +StringDecoder.decode(new byte[]{},new byte[]{})+ s);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698116270706L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd full) {
                long startTime = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG,toString() + StringDecoder.decode(new byte[]{},new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{},new byte[]{}) + positionId);
                // Must be stored before the lines below, which all dereference the field rather
                // than the callback argument.
                fullScreenVideoAd = full;
                // Passes the SDK's media extra info to the base class so request ids from this
                // load can be recorded.
                setRequestIds(fullScreenVideoAd.getMediaExtraInfo());
                // Binds download events to this worker; doShow binds a new instance again before
                // each show.
                fullScreenVideoAd.setDownloadListener(new AdDownloadListener(FullScreenVideoAdWorker2.this));
                // Maps each SDK playback event onto the matching IAdListener call, guarding each
                // one because adListener may be null.
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        long startTime = System.currentTimeMillis();
                        LogUtil.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{},new byte[]{}) + positionId);
                        if(adListener != null){
                            adListener.onAdShowed();
                        }
                        // Falls back to an empty tip string when no params were supplied, so
                        // showVideoTips never receives a value taken from null params.
                        AdControllerFactory.getInstance(application).showVideoTips(params != null ? params.getVideoTips() : "");
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1698116270706L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long startTime = System.currentTimeMillis();
                        LogUtil.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
                        if(adListener != null){
                            adListener.onAdClicked();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1698116270706L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClose() {
                        long startTime = System.currentTimeMillis();
                        LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                        if(adListener != null){
                            // A close always reports onRewardFinish before onAdClosed, whether the
                            // video completed or was skipped.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        // Tips are hidden on close as well as on completion, so they disappear
                        // even when the user closes before the video ends.
                        AdControllerFactory.getInstance(application).hideVideoTips();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1698116270706L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long startTime = System.currentTimeMillis();
                        LogUtil.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
                        if(adListener != null){
                            adListener.onVideoFinish();
                        }
                        // Hides the tips as soon as playback completes, before any close event
                        // arrives.
                        AdControllerFactory.getInstance(application).hideVideoTips();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1698116270706L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long startTime = System.currentTimeMillis();
                        LogUtil.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
                        if(adListener != null){
                            adListener.onSkippedVideo();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1698116270706L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }
                };
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                // Fires only after the ad and both listeners are in place, so a listener that
                // calls show from onAdLoaded finds a ready ad.
                if(adListener != null) adListener.onAdLoaded();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698116270706L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                long startTime = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG,toString() + StringDecoder.decode(new byte[]{},new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698116270706L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698116270706L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270706L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    protected  boolean isVideo(){
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270706L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        // Always reports false, even though this worker shows a full-screen video.
        return false;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        if(fullScreenVideoAd != null && activity != null){
            fullScreenVideoAd.setDownloadListener(new AdDownloadListener(FullScreenVideoAdWorker2.this));
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS,null);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270706L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // Lets the base class release its resources first, then drops the ad reference.
        // interactionListener is kept, but doShow cannot use it once the ad is null.
        super.destroy();
        if(fullScreenVideoAd != null){
            fullScreenVideoAd = null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270706L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType(){
        long startTime = System.currentTimeMillis();
        // Identifies this source as INTERACTION rather than as a video type.
        AdSourceType type = AdSourceType.INTERACTION;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270706L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return type;
    }

    protected JSONObject readAdInfoByReflection() throws Throwable{
        // 通过反射读取广告对象内部的JSON信息
        long startTime = System.currentTimeMillis();
        JSONObject jsonObject = null;
        // Uses the ad's runtime class, not the interface type. A null fullScreenVideoAd, before
        // loading or after destroy, throws NullPointerException here.
        Class adClass = fullScreenVideoAd.getClass();
        // getDeclaredField searches only the runtime class itself, not its superclasses, so a
        // missing field throws NoSuchFieldException to the caller.
        Field declaredField = adClass.getDeclaredField(StringDecoder.decode(new byte[]{},new byte[]{}));
        // Needed because the field is read regardless of its access modifier; without it a
        // non-public field would throw IllegalAccessException.
        declaredField.setAccessible(true);
        Object innerObject = declaredField.get(fullScreenVideoAd);
        Class innerClass = innerObject.getClass();
        // No parameter types are given, so only a zero-argument method of the inner object's own
        // class can match.
        Method infoMethod = innerClass.getDeclaredMethod(StringDecoder.decode(new byte[]{},new byte[]{}));
        // The cast throws ClassCastException if the method returns anything other than a
        // JSONObject; a null return is passed through as null.
        jsonObject = (JSONObject)infoMethod.invoke(innerObject);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270706L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return jsonObject;
    }
}
