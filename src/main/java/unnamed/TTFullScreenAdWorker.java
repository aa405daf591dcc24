/*
 * Wraps one full-screen video ad from the TTAdSdk ad network behind the bidding-loader lifecycle
 * that this class inherits. The inherited flow can call getBidRequestToken to get a bid token, and
 * it calls loadAd to request the ad. The SDK calls back asynchronously, and on success the
 * callback stores the ad, builds the interaction listener and signals adListener. doShow later
 * plays the stored ad in an Activity. readAdvertiserInfo reads metadata from that same stored ad
 * by reflection. Both doShow and readAdvertiserInfo depend on a load having succeeded first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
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

public class TTFullScreenAdWorker extends CsjBiddingLoader {

    /**
     * Holds the loaded ad; it stays null until onFullScreenVideoAdLoad runs, which doShow guards
     * against and readAdvertiserInfo does not.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Built once per successful load and attached again in doShow, so each show reports events to
     * adListener.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener fullScreenListener;

    /**
     * Returns whatever readAdvertiserInfo produces; its reflection exceptions pass straight to the
     * caller through the Throwable clause.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long linetool = System.currentTimeMillis();
        JSONObject info = readAdvertiserInfo();
        // Elapsed milliseconds for the call; the check below prints only when that value exceeds
        // the large constant, and otherwise has no effect on the result.
        long linetool2 = System.currentTimeMillis() - linetool;
        if (linetool2 > 1698116270705l) {
            System.out.println(linetool2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return info;
    }

    public TTFullScreenAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(ctx, adSource, positionConfigItem, adListener, params, sceneAdId);
    }

    @Override
    protected String getBidRequestToken() {
        long linetool = System.currentTimeMillis();
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot6(), true, 8);
        long linetool2 = System.currentTimeMillis() - linetool;
        if (linetool2 > 1698116270705l) {
            System.out.println(linetool2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    @Override
    protected void loadAd() {
        long linetool = System.currentTimeMillis();
        AdSlot adSlot = buildAdSlot6();
        TTAdNative mTTAdNative = createAdNative2();
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                long linetool = System.currentTimeMillis();
                LogUtil.error(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + code
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // The next source is loaded before the failure stat is recorded; the stat text
                // joins the SDK error code and message.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long linetool2 = System.currentTimeMillis() - linetool;
                if (linetool2 > 1698116270705l) {
                    System.out.println(linetool2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                long linetool = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // The ad is stored before listeners are attached, so the fields are set by the
                // time adListener.onAdLoaded runs.
                fullScreenVideoAd = ad;
                // Passes the ad's media extra info to setRequestIds, which records request
                // identifiers for the loaded ad.
                setRequestIds(fullScreenVideoAd.getMediaExtraInfo());

                //设置整个广告的下载监听

                fullScreenVideoAd.setDownloadListener(new AdDownloadListener(TTFullScreenAdWorker.this));
                // Translates SDK playback events into IAdListener calls; every callback checks
                // adListener for null first, so a worker with no listener still plays.
                fullScreenListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        long linetool = System.currentTimeMillis();
                        LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }

                        // When params is null, an empty string is passed, so the tips call never
                        // receives a null.
                        AdControllerFactory.getInstance(application).showVideoTips(params != null ? params.getVideoTips() : "");
                        long linetool2 = System.currentTimeMillis() - linetool;
                        if (linetool2 > 1698116270705l) {
                            System.out.println(linetool2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long linetool = System.currentTimeMillis();
                        LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long linetool2 = System.currentTimeMillis() - linetool;
                        if (linetool2 > 1698116270705l) {
                            System.out.println(linetool2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClose() {
                        long linetool = System.currentTimeMillis();
                        LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // A close reports reward completion before the close itself, so
                            // listeners see the reward even when the video was skipped or closed
                            // early.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        // Tips are hidden on close as well as on video completion, so they
                        // disappear whichever of the two events arrives first.
                        AdControllerFactory.getInstance(application).hideVideoTips();
                        long linetool2 = System.currentTimeMillis() - linetool;
                        if (linetool2 > 1698116270705l) {
                            System.out.println(linetool2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long linetool = System.currentTimeMillis();
                        LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        AdControllerFactory.getInstance(application).hideVideoTips();
                        long linetool2 = System.currentTimeMillis() - linetool;
                        if (linetool2 > 1698116270705l) {
                            System.out.println(linetool2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long linetool = System.currentTimeMillis();
                        LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                        long linetool2 = System.currentTimeMillis() - linetool;
                        if (linetool2 > 1698116270705l) {
                            System.out.println(linetool2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // The listener is attached before onAdLoaded is signalled, so a show started from
                // inside onAdLoaded still delivers its events.
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(fullScreenListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long linetool2 = System.currentTimeMillis() - linetool;
                if (linetool2 > 1698116270705l) {
                    System.out.println(linetool2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                long linetool = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long linetool2 = System.currentTimeMillis() - linetool;
                if (linetool2 > 1698116270705l) {
                    System.out.println(linetool2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd psAd) {
                long linetool = System.currentTimeMillis();
                long linetool2 = System.currentTimeMillis() - linetool;
                if (linetool2 > 1698116270705l) {
                    System.out.println(linetool2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // Measures only the time to build the slot and issue the request, not the network load,
        // because the callback runs later.
        long linetool2 = System.currentTimeMillis() - linetool;
        if (linetool2 > 1698116270705l) {
            System.out.println(linetool2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 构建广告位参数
     */
    private AdSlot buildAdSlot6() {
        // Sets the code id from positionId, a 500x500 express size and deep-link support.
        long linetool = System.currentTimeMillis();

        //创建广告请求参数AdSlot
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(1);

        // Bid markup is attached only when adMarkup is non-null and non-empty; otherwise the slot
        // makes a plain, non-bidding request.
        if (!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }
        // Bidding parameters are applied after the markup and before build, so they go into the
        // same AdSlot that the token request and the load both use.
        applyBiddingParams(builder);
        AdSlot adSlot = builder.build();
        long linetool2 = System.currentTimeMillis() - linetool;
        if (linetool2 > 1698116270705l) {
            System.out.println(linetool2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    @Override
    protected boolean isVideo() {
        // Always reports true, marking this worker as a video source.
        long linetool = System.currentTimeMillis();
        long linetool2 = System.currentTimeMillis() - linetool;
        if (linetool2 > 1698116270705l) {
            System.out.println(linetool2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long linetool = System.currentTimeMillis();
        // Showing before a successful load or with a null activity does nothing, and no callback
        // reports the skipped show.
        if (fullScreenVideoAd != null && activity != null) {
            //设置整个广告的下载监听
            fullScreenVideoAd.setDownloadListener(new AdDownloadListener(TTFullScreenAdWorker.this));
            // The listener saved at load time is attached again before each show, together with a
            // new download listener.
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(fullScreenListener);
            // Plays with the GAME_GIFT_BONUS scene and a null custom scene name.
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        long linetool2 = System.currentTimeMillis() - linetool;
        if (linetool2 > 1698116270705l) {
            System.out.println(linetool2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long linetool = System.currentTimeMillis();
        // Always FULL_VIDEO, so the inherited logic treats this worker as a full-screen video
        // source.
        AdSourceType adSourceType = AdSourceType.FULL_VIDEO;
        long linetool2 = System.currentTimeMillis() - linetool;
        if (linetool2 > 1698116270705l) {
            System.out.println(linetool2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    /**
     * Reads a declared field from the ad's runtime class and calls a no-argument declared method
     * on that field's value, casting the result to JSONObject. getDeclaredField and
     * getDeclaredMethod search only the exact runtime class, not its superclasses. It throws
     * NullPointerException before a load succeeds, NoSuchFieldException or NoSuchMethodException
     * if the members are absent, and ClassCastException if the method returns something other than
     * a JSONObject.
     */
    protected JSONObject readAdvertiserInfo() throws Throwable {
        long linetool = System.currentTimeMillis();
        Class clz = fullScreenVideoAd.getClass();
        Field mFieldMediaExtraInfo = clz.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Needed because the field is not public; without it, get throws IllegalAccessException.
        mFieldMediaExtraInfo.setAccessible(true);
        Object obj = mFieldMediaExtraInfo.get(fullScreenVideoAd);
        Method method = obj.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject val = (JSONObject) method.invoke(obj);
        long linetool2 = System.currentTimeMillis() - linetool;
        if (linetool2 > 1698116270705l) {
            System.out.println(linetool2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return val;
    }
}
