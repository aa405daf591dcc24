/*
 * Loads one Kuaishou interstitial ad through the KsAdSDK load manager, keeps the first ad
 * returned, and shows it later on a given activity. loadAd waits for the SDK to be ready before
 * requesting. The load callback stores the ad and a listener that forwards click, show,
 * page-dismiss and skip events to adListener, then reports onAdLoaded. An error or empty result
 * calls loadNext and loadFailStat so the parent can move on. doShow and getAdvertisersInformation
 * both read the stored ad, so they rely on a successful load having happened first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;

public class KuaishouInterstitialAdapter extends KsBiddingAdLoader {

    /**
     * Set only by a non-empty load result; it stays null until then, which makes doShow do
     * nothing.
     */
    private KsInterstitialAd interstitialAd;
    /**
     * Kept as a field so doShow can attach the same listener again just before showing.
     */
    private KsInterstitialAd.AdInteractionListener interactionListener;
    public KuaishouInterstitialAdapter(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String loadSource) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, loadSource);
    }

    @Override
    protected void loadAd() {
        // The request runs only when runWhenSdkReady invokes this callback, not directly inside
        // loadAd.
        runWhenSdkReady(() -> {
            fetchBidToken();
        });
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reads a private field of the loaded ad by reflection to get its AdTemplate. This throws
        // if the field is absent, and throws a NullPointerException if no ad has loaded yet,
        // because interstitialAd is still null.
        Field declaredField = interstitialAd.getClass().getDeclaredField(
                StringDecoder.decode(new byte[]{}, new byte[]{})
        );
        declaredField.setAccessible(true);
        AdTemplate template = (AdTemplate) declaredField.get(interstitialAd);
        AdInfo adInfo = null;
        // Only the first AdInfo is returned; the result is null when the template is null or its
        // list is empty.
        if (template != null && template.adInfoList.size() > 0) {
            adInfo = template.adInfoList.get(0);
        }
        return adInfo;
    }

    @Override
    protected void doShow(Activity activity) {
        // Silently does nothing when no ad has loaded or no activity is given.
        if (interstitialAd != null && activity != null) {
            KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder().build();
            interstitialAd.setAdInteractionListener(interactionListener);
            // A mutedConfig of 0 keeps the SDK's default sound setting, and 1 turns sound off. Any
            // other value turns sound on, so 2 gives setVideoSoundEnable(true).
            if (mutedConfig != 0) {
                videoPlayConfig.setVideoSoundEnable(mutedConfig != 1);
            }
            interstitialAd.showInterstitialAd(activity, videoPlayConfig);
        }
    }

    private void fetchBidToken() {
        KsScene scene = buildScene()
                .build();


        KsAdSDK.getLoadManager().loadInterstitialAd(scene, new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int code, String msg) {
                LogUtil.error(AD_LOG_TAG,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // loadNext runs before the failure is recorded; the stat text joins the error code
                // and the message.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
            }

            @Override
            public void onRequestResult(int requestResult) {
                LogUtil.info(AD_LOG_TAG,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + requestResult);
            }

            @Override
            public void onInterstitialAdLoad(List<KsInterstitialAd> list) {
                LogUtil.info(AD_LOG_TAG,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + list);
                if (list != null && list.size() != 0) {
                    // Only the first ad is kept; any further ads in the list are dropped.
                    interstitialAd = list.get(0);
                    // The request id is taken from the loaded ad's media extra info.
                    applyPlacementRequestId(interstitialAd.getMediaExtraInfo());

                    interactionListener = new KsInterstitialAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            LogUtil.info(AD_LOG_TAG,
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onAdClicked();
                            }
                        }

                        @Override
                        public void onAdShow() {
                            LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                            if (adListener != null) {
                                adListener.onAdShowed();
                            }
                        }

                        // Only logs. The close event reaches adListener through onPageDismiss
                        // instead.
                        @Override
                        public void onAdClosed() {
                            LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                        }

                        @Override
                        public void onPageDismiss() {
                            LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onAdClosed();
                            }
                        }

                        @Override
                        public void onVideoPlayError(int code, int extra) {
                            LogUtil.info(AD_LOG_TAG,
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                        }

                        @Override
                        public void onVideoPlayEnd() {
                            LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        @Override
                        public void onVideoPlayStart() {
                            LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        @Override
                        public void onSkippedAd() {
                            LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onSkippedVideo();
                            }
                        }
                    };
                    interstitialAd.setAdInteractionListener(interactionListener);

                    if (adListener != null) {
                        // This fires only after both interstitialAd and interactionListener are
                        // set, so a show started from this callback finds both ready.
                        adListener.onAdLoaded();
                    }
                } else {
                    // A null or empty list is handled the same way as onError: the parent moves on
                    // and a failure is recorded.
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));

                }
            }
        });
    }
}
