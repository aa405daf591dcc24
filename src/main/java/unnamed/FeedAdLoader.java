/*
 * Loads and shows one Kuaishou feed ad for the bidding ad pipeline, whose parent class supplies
 * the scene builder, the SDK-ready hook, the fallback and fail-stat calls, the params and the
 * listener. loadAd builds the request and queues requestFeedAd until the SDK is ready. The
 * asynchronous callback either keeps the first returned ad and reports it loaded, or moves to the
 * next source. doShow then puts the ad's view into the banner container. getAdvertisersInformation
 * reads the ad's advertiser data by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 快手信息流广告
 */
public class FeedAdLoader extends KsBiddingAdLoader {

    /**
     * Set only by a successful load callback and null until then, so doShow skips drawing and
     * getAdvertisersInformation throws a NullPointerException if either runs first.
     */
    private KsFeedAd feedAd;
    /**
     * Kept in a field so doShow can attach the same callbacks again right before the view is added
     * to the container.
     */
    private KsFeedAd.AdInteractionListener interactionListener;
    public FeedAdLoader(Context ctx, AdSource adsource, PositionConfigBean.PositionConfigItem position,
                         IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(ctx, adsource, position, adListener, adWorkerParams, requestId);

    }

    @Override
    protected void loadAd() {
        long start = System.currentTimeMillis();
        // The parent class builds the scene, so placement settings shared with other loaders come
        // from there.
        KsScene.Builder builder = buildScene();
        builder.adNum(1);//每次加载1个
        // 有容器时按容器宽度请求
        if (params != null && params.getBannerContainer() != null) {
            // A container that has not been laid out yet reports width 0. That case leaves the
            // width unset, so the SDK picks its own default width.
            int width = params.getBannerContainer().getWidth();
            if(width !=0 ) {
                builder.width(width);
            }
        }
        // The request is not sent here. runWhenSdkReady runs requestFeedAd later, so loadAd can
        // return before any network work starts.
        runWhenSdkReady(() -> {
            requestFeedAd(builder);
        });
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698116270017L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    private void requestFeedAd(KsScene.Builder builder) {
        long start = System.currentTimeMillis();
        // The listener is called back asynchronously. Exactly one of onError or onFeedAdLoad
        // decides the outcome of this load.
        KsAdSDK.getLoadManager().loadConfigFeedAd(builder.build(), new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int i, String s) {
                long start = System.currentTimeMillis();
                LogUtil.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                // Moving to the next ad source happens before the failure is recorded, so the
                // fallback chain keeps going whatever loadFailStat does.
                loadNext();
                loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1698116270017L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> list) {
                long loadStart = System.currentTimeMillis();
                LogUtil.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only the first ad is used, because adNum(1) asks for one. A null list, an empty
                // list or a null first element all take the failure branch below.
                if(list != null && list.size()>0 &&list.get(0) != null){
                    feedAd = list.get(0);
                    // The media extra info of the delivered ad gives the request id for this
                    // placement.
                    applyPlacementRequestId(feedAd.getMediaExtraInfo());
                    // Video ads start muted. The user must turn the sound on.
                    feedAd.setVideoSoundEnable(false);
                    // Each SDK event is passed to the pipeline listener as the matching clicked,
                    // showed or closed call. A null adListener makes each call do nothing.
                    interactionListener = new KsFeedAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            long start = System.currentTimeMillis();
                            LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (null != adListener) {
                                adListener.onAdClicked();
                            }
                            long elapsed = System.currentTimeMillis() - start;
                            if (elapsed > 1698116270016L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onAdShow() {
                            long start = System.currentTimeMillis();
                            LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (null != adListener) {
                                adListener.onAdShowed();
                            }
                            long elapsed = System.currentTimeMillis() - start;
                            if (elapsed > 1698116270016L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        // A dislike tap is reported as a close, so the pipeline treats it the same
                        // as the user dismissing the ad.
                        @Override
                        public void onDislikeClicked() {
                            long start = System.currentTimeMillis();
                            LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (null != adListener) {
                                adListener.onAdClosed();
                            }
                            long elapsed = System.currentTimeMillis() - start;
                            if (elapsed > 1698116270016L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onDownloadTipsDialogShow() {
                            long start = System.currentTimeMillis();
                            long elapsed = System.currentTimeMillis() - start;
                            if (elapsed > 1698116270016L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onDownloadTipsDialogDismiss() {
                            long start = System.currentTimeMillis();
                            long elapsed = System.currentTimeMillis() - start;
                            if (elapsed > 1698116270016L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    };
                    // The listener is attached before onAdLoaded so that no click or show event
                    // can come in without a handler.
                    feedAd.setAdInteractionListener(interactionListener);
                    if (null != adListener) {
                        adListener.onAdLoaded();
                    }
                }else{
                    // A successful callback that delivers no usable ad is handled like onError:
                    // fall back first, then record the failure.
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                long loadElapsed = System.currentTimeMillis() - loadStart;
                if (loadElapsed > 1698116270017L) {
                    System.out.println(loadElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698116270017L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698116270017L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void doShow(final Activity activity) {
        long start = System.currentTimeMillis();
        if(feedAd != null && activity != null) {
            // In Android, addView throws IllegalStateException when the child already has a
            // parent. The check makes a repeated doShow a no-op, while the ad's view is still in a
            // container.
            if (feedAd.getFeedView(activity).getParent() == null) {
                if (params != null && params.getBannerContainer() != null) {
                    // The listener is set again each time before adding the view, so the callbacks
                    // stay bound for this display.
                    feedAd.setAdInteractionListener(interactionListener);
                    params.getBannerContainer().addView(feedAd.getFeedView(activity));
                }
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698116270017L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    protected Object getAdvertisersInformation() throws Throwable{
        long start = System.currentTimeMillis();
        // getDeclaredField looks only at the runtime class of feedAd, not its superclasses. A
        // field that is not there throws NoSuchFieldException, which reaches the caller through
        // throws Throwable.
        Field filed = feedAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        filed.setAccessible(true);
        // A ClassCastException is thrown here if the field holds something other than an AdInfo.
        AdInfo o = (AdInfo) filed.get(feedAd);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698116270017L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return o;
    }
}
