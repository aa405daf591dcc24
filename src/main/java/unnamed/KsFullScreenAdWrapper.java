/*
 * Wraps a full-screen video ad from the Kuaishou ad SDK (KsAdSDK) in the loader lifecycle
 * inherited from KsBiddingAdLoader. loadAd hands fetchBidToken to runWhenSdkReady; fetchBidToken
 * asks the SDK's load manager for an ad, and the asynchronous callbacks either store the first
 * returned ad in fullScreenAd and report onAdLoaded, or call loadNext and record the failure.
 * doShow later plays that stored ad and forwards playback events to adListener.
 * getAdvertisersInformation reads an AdInfo out of the same stored ad by reflection, so it needs a
 * successful load first.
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

import java.lang.reflect.Field;
import java.util.List;

public class KsFullScreenAdWrapper extends KsBiddingAdLoader {

    /**
     * Null until onFullScreenVideoAdLoad stores the first ad of a non-empty result; doShow and
     * getAdvertisersInformation both read it, so neither has an ad to use before that callback has
     * run.
     */
    private KsFullScreenVideoAd fullScreenAd;
    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public KsFullScreenAdWrapper(Context context,
                                 AdSource source,
                                 PositionConfigBean.PositionConfigItem mPosItem,
                                 IAdListener adListener, AdWorkerParams adWorkerParams,
                                 String loaderTag) {
        // Every argument is passed unchanged to KsBiddingAdLoader; this class adds no setup of its
        // own.
        super(context, source, mPosItem, adListener, adWorkerParams, loaderTag);
    }

    private void fetchBidToken() {
        long startTime = System.currentTimeMillis();

        KsLoadManager manager = KsAdSDK.getLoadManager();
        // The request is asynchronous: the method returns right after issuing it, and the result
        // comes back only through one of the listener callbacks below, built from the scene that
        // buildScene() returns.
        manager.loadFullScreenVideoAd(buildScene().build(), new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                long startTime = System.currentTimeMillis();
                // The SDK error code and message are joined into one log line and into the failure
                // string passed to loadFailStat.
                LogUtil.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}) + i + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + s);
                // A failed request hands control to the next loader through loadNext before the
                // failure is recorded, so adListener never receives onAdLoaded on this path.
                loadNext();
                loadFailStat(i + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + s);

                long interval = System.currentTimeMillis() - startTime;
                // This timing check recurs in every method: it subtracts the start time from the
                // current time and prints the elapsed milliseconds only when they exceed the fixed
                // threshold.
                if (interval > 1698116270013L) {
                    System.out.println(interval + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoResult(List<KsFullScreenVideoAd> list) {
                long startTime = System.currentTimeMillis();

                long interval = System.currentTimeMillis() - startTime;
                if (interval > 1698116270013L) {
                    System.out.println(interval + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list) {
                long startTime = System.currentTimeMillis();
                LogUtil.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                // A null list, an empty list or a null first element all count as a failed load.
                // When the list holds several ads, only the first is kept and the rest are
                // dropped.
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    fullScreenAd = list.get(0);

                    // The ad's media extra info goes to applyPlacementRequestId before onAdLoaded
                    // fires, so that value has already been applied when the listener learns the
                    // ad is ready.
                    applyPlacementRequestId(fullScreenAd.getMediaExtraInfo());
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    // An empty or unusable result takes the same path as onError: loadNext
                    // followed by loadFailStat, here with a fixed message and no error code.
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }

                long interval = System.currentTimeMillis() - startTime;
                if (interval > 1698116270013L) {
                    System.out.println(interval + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }
        });

        long interval = System.currentTimeMillis() - startTime;
        if (interval > 1698116270014L) {
            System.out.println(interval + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }


    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();

        // fetchBidToken is passed as a method reference to runWhenSdkReady from KsBiddingAdLoader,
        // so the load request goes out only when that callback runs, not necessarily before loadAd
        // returns.
        runWhenSdkReady(this::fetchBidToken);

        long interval = System.currentTimeMillis() - startTime;
        if (interval > 1698116270014L) {
            System.out.println(interval + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();

        long interval = System.currentTimeMillis() - startTime;
        if (interval > 1698116270014L) {
            System.out.println(interval + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }

        // Returns true without checking any state, whether or not an ad has loaded.
        return true;
    }

    @Override
    protected boolean isVideo() {
        long startTime = System.currentTimeMillis();

        long interval = System.currentTimeMillis() - startTime;
        if (interval > 1698116270014L) {
            System.out.println(interval + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }

        // Returns true without checking any state, which marks this loader as a video ad.
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();

        // Nothing is shown and no listener callback fires if no ad has loaded, if isAdEnable
        // reports the stored ad as unusable, or if the activity is null.
        if (fullScreenAd != null && fullScreenAd.isAdEnable() && activity != null) {
            // The play config forces portrait display by passing false to showLandscape.
            KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder()
                    .showLandscape(false)
                    .build();

            // The interaction listener is attached before showFullScreenVideoAd is called, so
            // playback events such as the video start already reach adListener.
            fullScreenAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    long startTime = System.currentTimeMillis();
                    LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    if (adListener != null) {
                        adListener.onAdClicked();
                    }

                    long interval = System.currentTimeMillis() - startTime;
                    if (interval > 1698116270013L) {
                        System.out.println(interval + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                }

                @Override
                public void onPageDismiss() {
                    long startTime = System.currentTimeMillis();
                    LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    if (adListener != null) {
                        // Closing the page reports onRewardFinish first and then onAdClosed, both
                        // from this one callback.
                        adListener.onRewardFinish();
                        adListener.onAdClosed();
                    }

                    long interval = System.currentTimeMillis() - startTime;
                    if (interval > 1698116270014L) {
                        System.out.println(interval + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayError(int i, int i1) {
                    long startTime = System.currentTimeMillis();
                    LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                            new byte[]{}) + i + StringDecoder.decode(new byte[]{},
                            new byte[]{}) + i1);

                    long interval = System.currentTimeMillis() - startTime;
                    if (interval > 1698116270014L) {
                        System.out.println(interval + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayEnd() {
                    long startTime = System.currentTimeMillis();
                    LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    if (adListener != null) {
                        // The end of playback maps to onVideoFinish, which is separate from the
                        // onRewardFinish sent when the page is dismissed.
                        adListener.onVideoFinish();
                    }

                    long interval = System.currentTimeMillis() - startTime;
                    if (interval > 1698116270014L) {
                        System.out.println(interval + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    long startTime = System.currentTimeMillis();
                    LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    if (adListener != null) {
                        // adListener gets onAdShowed when the video starts playing, not when
                        // showFullScreenVideoAd is called.
                        adListener.onAdShowed();
                    }

                    long interval = System.currentTimeMillis() - startTime;
                    if (interval > 1698116270014L) {
                        System.out.println(interval + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                }

                @Override
                public void onSkippedVideo() {
                    long startTime = System.currentTimeMillis();
                    LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    if (adListener != null) {
                        // A skip is forwarded as onSkippedVideo; onPageDismiss still delivers its
                        // own close events afterwards.
                        adListener.onSkippedVideo();
                    }

                    long interval = System.currentTimeMillis() - startTime;
                    if (interval > 1698116270014L) {
                        System.out.println(interval + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                }
            });
            fullScreenAd.showFullScreenVideoAd(activity, videoPlayConfig);
        }

        long interval = System.currentTimeMillis() - startTime;
        if (interval > 1698116270014L) {
            System.out.println(interval + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        // read the SDK's private ad info field by reflection
        Field field = fullScreenAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        // getDeclaredField also returns non-public fields, but reading one with field.get needs
        // setAccessible(true) first, or it throws IllegalAccessException.
        field.setAccessible(true);
        AdInfo mAdInfo = (AdInfo) field.get(fullScreenAd);

        long interval = System.currentTimeMillis() - startTime;
        if (interval > 1698116270014L) {
            System.out.println(interval + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }

        // The value is returned as Object, so callers must cast it back to AdInfo to use its data.
        return mAdInfo;
    }
}
