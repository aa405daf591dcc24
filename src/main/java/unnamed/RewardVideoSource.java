/*
 * Loads and shows a Meishu SDK reward video ad for the ad framework. loadAfterInit checks the
 * activity context, builds a listener, then creates a RewardVideoLoader and starts loading. The
 * SDK callbacks store the ready ad, set the eCPM price and forward click, exposure, reward and
 * close events to adListener. doShow plays the stored ad or reports a show failure. The shown flag
 * decides whether an SDK error counts as a show failure or a load failure, and errorCode and
 * errorMessage are filled by onAdPlatformError for onAdError to report.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.meishu.sdk.core.ad.reward.RewardVideoAd;
import com.meishu.sdk.core.ad.reward.RewardVideoAdListener;
import com.meishu.sdk.core.ad.reward.RewardVideoLoader;
import com.meishu.sdk.core.loader.AdPlatformError;
import com.meishu.sdk.core.loader.InteractionListener;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.Map;

/**
 * 激励视频广告源
 */
public class RewardVideoSource extends AbstractActivityAdLoader {
    /**
     * Kept so that its eCPM can be read when the ad is ready and so that it can be destroyed.
     */
    private RewardVideoLoader loader;
    /**
     * Null until handleAdReady runs; doShow depends on this to know whether an ad can be played.
     */
    private RewardVideoAd rewardAd;
    /**
     * Set only in doShow, just before the ad is played.
     */
    private boolean shown = false;

    public RewardVideoSource(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams requestParameter, String tag) {
        super(ctx, adSource, positionConfigItem, adListener, requestParameter, tag);

    }

    @Override
    public void loadAfterInit() {
        // 操作前，判断当前adActivity中的上下文
        if (!checkActivityContext()) {
            return;
        }
        RewardVideoAdListener listener = new RewardVideoAdListener() {
            public void handleAdLoaded(RewardVideoAd rewardVideoAd) {
            }

            public void handleAdReady(RewardVideoAd rewardVideoAd) {
                rewardAd = rewardVideoAd;
                rewardAd.setInteractionListener(new InteractionListener() {
                    @Override
                    public void onAdClicked() {
                        if (null != adListener) {
                            adListener.onAdClicked();
                        }
                    }
                });
                // An empty eCPM string becomes "0", so no price is set. A value such as "350"
                // gives 350.0, and 3.5 is passed on. A non-numeric string throws
                // NumberFormatException.
                Double ecpm = Double.valueOf(TextUtils.isEmpty(loader.eCPM())?"0":loader.eCPM());
                if (ecpm>0) {
                    setCurADSourceEcpmPrice(ecpm/100);
                }
                if(rewardAd.getData()!=null){
                    // Copying the ader id is best effort; any Throwable is swallowed so it cannot
                    // stop onAdLoaded below.
                    try {
                        mStatisticsAdBean.setAderIds(rewardAd.getData().getAderId());
                    }catch (Throwable t){}
                }
                if(null != adListener){
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onReward(Map<String, Object> verify) {
                if (null != adListener) {
                    // Reward completion and the reward grant are reported together, in this order.
                    adListener.onRewardFinish();
                    //奖励发放
                    adListener.onStimulateSuccess();
                }
            }

            @Override
            public void onAdClosed() {
                if (null != adListener) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdError() {
                // After doShow an error is a show failure; before it, the error moves on to the
                // next source through loadNext and is recorded as a load failure with the stored
                // code.
                if(shown){
                    notifyShowFailed(-1, "");
                }else {
                    loadNext();
                    loadFailStat(errorCode,String.format("", errorCode, errorMessage));
                }
            }

            @Override
            public void onAdLoaded(Object value) {
                handleAdLoaded((RewardVideoAd) value);
            }

            @Override
            public void onAdReady(Object value) {
                handleAdReady((RewardVideoAd) value);
            }

            @Override
            public void onAdPlatformError(AdPlatformError value) {
                // Stores the platform error so that a later onAdError can report it; if onAdError
                // comes first, the previous values are used.
                errorCode = value.getCode();
                errorMessage = value.getMessage();
            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onAdRenderFail(String s, int i) {
                // Render failures are reported as show failures with the SDK's code and message,
                // whatever the shown flag says.
                notifyShowFailed(i, s);
            }


            @Override
            public void onAdExposure() {
                if (null != adListener) {
                    adListener.onAdShowed();
                }
            }
        };
        loader = new RewardVideoLoader(activity, positionId, listener);
        loader.loadAd();
    }

    @Override
    public void doShow(Activity act) {
        if (null != rewardAd) {
            shown = true;
            rewardAd.showAd();
        } else {
            // Calling show before the ad is ready reports a failure with code -1 and an empty
            // message.
            notifyShowFailed(-1, "");
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // The loader exists only after loadAfterInit has passed the context check, hence the null
        // check.
        if (null != loader) {
            loader.destroy();
        }
    }
    @Override
    public AdSourceType getAdSourceType() {
        // 返回广告类型
        return AdSourceType.REWARD_VIDEO;
    }
}
