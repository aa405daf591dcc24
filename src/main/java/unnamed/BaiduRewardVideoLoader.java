/*
 * Adapts a Baidu rewarded video ad to the framework's ad loader. loadAfterInit builds a
 * RewardVideoAd whose listener passes SDK events on to adListener, configures the ad, and starts
 * the load; doShow later displays it. Bidding runs across three callbacks: onAdLoaded records the
 * ad's price, onAdShow reports a win to the SDK, and biddingECPMLoss reports a loss along with the
 * winner's parameters. Load or video download failures record a failure stat and call loadNext.
 * The rewardVideoAd field is shared by all of these, so show, bidding and reflection calls assume
 * loadAfterInit has already run.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.HashMap;

/**
 * Fills in the Baidu base loader's hooks for the rewarded video format: how to load, show and
 * classify the ad, and how to report bidding results.
 */
public class BaiduRewardVideoLoader extends BaiduBaseAdLoader {


    /**
     * Null until loadAfterInit assigns it. The listener callbacks, biddingECPMLoss,
     * fetchAdInfoObject and doShow all read this one instance.
     */
    private RewardVideoAd rewardVideoAd;

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        // Returns the base class's answer unchanged; this type adds nothing to the ECPM support
        // check.
        boolean ret = super.isSupportCalculateECPM();
        long totalTime = System.currentTimeMillis() - startTime;
        if(totalTime>1698116270240L){System.out.println(totalTime+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return ret;
    }

    /**
     * Passes every argument through to the base loader. positionId is used later as the Baidu
     * placement id when the ad is created.
     */
    public BaiduRewardVideoLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                  IAdListener adListener, AdWorkerParams adWorkerParams, String positionId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, positionId);
    }

    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        // The listener reads the rewardVideoAd field rather than a local variable. It relies on
        // the SDK delivering callbacks only after this assignment has finished.
        rewardVideoAd = new RewardVideoAd(context, positionId, new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onAdShow() {
                long startTime = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                // The null check keeps a late show callback from dereferencing a missing ad.
                if (rewardVideoAd != null) {
                    LogUtil.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardVideoAd.getECPMLevel());
                    // Reports a bidding win to the SDK, using the ad's own ECPM level as the
                    // winning price.
                    rewardVideoAd.biddingSuccess(rewardVideoAd.getECPMLevel());
                }
                long totalTime = System.currentTimeMillis() - startTime;
             if(totalTime>1698116270239L){System.out.println(totalTime+StringDecoder.decode(new byte[]{}, new byte[]{}));}
             }

            @Override
            public void onAdClick() {
                long startTime = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long totalTime = System.currentTimeMillis() - startTime;
                if(totalTime>1698116270239L){System.out.println(totalTime+StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            @Override
            public void onAdClose(float playScale) {
                long startTime = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Every close reports the reward as finished before reporting the close, so
                // listeners always see onRewardFinish first.
                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                long totalTime = System.currentTimeMillis() - startTime;
                if(totalTime>1698116270240L){System.out.println(totalTime+StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            @Override
            public void onAdFailed(String s) {
                long startTime = System.currentTimeMillis();
                LogUtil.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                // The failure stat is recorded with the SDK's message before loadNext passes the
                // request to the next source.
                loadFailStat(s);
                loadNext();
                long totalTime = System.currentTimeMillis() - startTime;
                if(totalTime>1698116270240L){System.out.println(totalTime+StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            @Override
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long totalTime = System.currentTimeMillis() - startTime;
                if(totalTime>1698116270240L){System.out.println(totalTime+StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            @Override
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();
                LogUtil.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A failed video download is handled like a load failure: a stat is recorded and
                // the loader moves on to the next source.
                loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadNext();
                long totalTime = System.currentTimeMillis() - startTime;
                if(totalTime>1698116270240L){System.out.println(totalTime+StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            @Override
            public void playCompletion() {
                long startTime = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
                long totalTime = System.currentTimeMillis() - startTime;
                if(totalTime>1698116270240L){System.out.println(totalTime+StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            @Override
            public void onAdLoaded() {
                long startTime = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The price is set only for bidding slots. parseEcpm turns the SDK's ECPM level
                // into a number, and this happens before onAdLoaded so the price is in place when
                // the listener reacts.
                if (isBidding()) {
                    double ecpm = parseEcpm(rewardVideoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long totalTime = System.currentTimeMillis() - startTime;
                if(totalTime>1698116270240L){System.out.println(totalTime+StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            @Override
            public void onAdSkip(float playScale) {
                long startTime = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
                long totalTime = System.currentTimeMillis() - startTime;
                if(totalTime>1698116270240L){System.out.println(totalTime+StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            @Override
            public void onRewardVerify(boolean rewardVerify) {
                long startTime = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardVerify);
                if (adListener != null) {
                    // A verified reward goes through the plain success callback. An unverified one
                    // goes through IAdListener2 with error code -500, so adListener must implement
                    // IAdListener2 or the cast throws ClassCastException.
                    if (rewardVerify) {
                        LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        adListener.onStimulateSuccess();
                    } else {
                        ((IAdListener2) adListener).onStimulateFail(new ErrorInfo(-500, StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                }
                long totalTime = System.currentTimeMillis() - startTime;
                if(totalTime>1698116270240L){System.out.println(totalTime+StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }
        }, false);
        // The app sid comes from the process-wide AdCoreContext, not from this position's
        // configuration.
        rewardVideoAd.setAppSid(AdCoreContext.getInstance().getBaiduAppSid());
        rewardVideoAd.setDownloadAppConfirmPolicy(3);
        // The user id and extra data are attached so the SDK can carry them on the reward
        // callback.
        rewardVideoAd.setUserId(makeRewardCallbackUserid());
        rewardVideoAd.setExtraInfo(makeRewardCallbackExtraData());
        rewardVideoAd.setRequestParameters(createRequestParameters().build());
        // load is called last so that every setting above applies to the request.
        rewardVideoAd.load();

        long totalTime = System.currentTimeMillis() - startTime;
        if(totalTime>1698116270240L){System.out.println(totalTime+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    protected void biddingECPMLoss(AdLoader winAdLoader) {
        long startTime = System.currentTimeMillis();
        // The base class handles the loss first; only then is the SDK told, and only if an ad
        // object exists.
        super.biddingECPMLoss(winAdLoader);
        if (rewardVideoAd != null) {
            String ecpmText = this.getEcpmText();
            // The loss parameters are built from the winning loader and sent to the SDK together
            // with this loader's own ECPM text.
            HashMap<String, Object> ecpmParams = buildEcpmParams(winAdLoader);
            LogUtil.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmText + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmParams.toString());
            rewardVideoAd.biddingFail(ecpmText, ecpmParams);
        }
        long totalTime = System.currentTimeMillis() - startTime;
        if(totalTime>1698116270240L){System.out.println(totalTime+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    protected Object fetchAdInfoObject() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Reads a nested field of the SDK ad object by reflection
        Object responseInfo = ReflectUtils.reflect(rewardVideoAd)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get();
        // The second hop reads a field of the object taken from the ad. Any missing field or
        // reflection error propagates to the caller through throws Throwable.
        Object loadAdParam = ReflectUtils.reflect(responseInfo)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get();

        long totalTime = System.currentTimeMillis() - startTime;
        if(totalTime>1698116270240L){System.out.println(totalTime+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return loadAdParam;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // Classifies this loader as a rewarded video source for the framework.
        AdSourceType ret = AdSourceType.REWARD_VIDEO;

        long totalTime = System.currentTimeMillis() - startTime;
        if(totalTime>1698116270240L){System.out.println(totalTime+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return ret;
    }

    @Override
    protected boolean isVideo() {
        long startTime = System.currentTimeMillis();

        long totalTime = System.currentTimeMillis() - startTime;
        if(totalTime>1698116270240L){System.out.println(totalTime+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        // Always reports video content for this format.
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Assumes loadAfterInit has created rewardVideoAd; the SDK displays the ad that was loaded
        // there.
        rewardVideoAd.show();

        long totalTime = System.currentTimeMillis() - startTime;
        if(totalTime>1698116270240L){System.out.println(totalTime+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }
}
