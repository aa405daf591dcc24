/*
 * Loads and shows a Baidu rewarded video ad for one ad position, forwarding the Baidu SDK's
 * RewardVideoAd callbacks to the core IAdListener. loadAfterInit creates the ad with an inline
 * listener, sets its parameters and starts the load. doShow later displays it, so loadAfterInit
 * must run before doShow or fetchAdInfoObject, which use rewardVideoAd without a null check. In
 * bidding, a finished video download stores the parsed ECPM as this source's price. Showing the ad
 * reports a bidding win, and biddingECPMLoss reports a loss with parameters built from the winning
 * loader. Load or download failures record a stat and then call loadNext.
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
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.HashMap;

public class BaiduRewardVideoWorker extends BaiduBaseAdLoader {
    /**
     * Assigned only in loadAfterInit and null before that, which is why onAdShow and
     * biddingECPMLoss check it; doShow and fetchAdInfoObject assume it is set.
     */
    private RewardVideoAd rewardVideoAd;  //声明激励广告类

    /**
     * Returns the base class answer unchanged; the timing code around the call does not change the
     * result.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean supportCalculateECPM = super.isSupportCalculateECPM();
        long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;
        // The elapsed time is printed only when it exceeds the fixed threshold, and the returned
        // value does not depend on it; the same pattern closes every method below.
        if (currentTimeMillis1 > 1698116270229l) {
            System.out.println(currentTimeMillis1 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return supportCalculateECPM;
    }

    /**
     * All state is kept by the base class; positionId is later passed to RewardVideoAd as the ad
     * slot to request.
     */
    public BaiduRewardVideoWorker(Context context, AdSource adsource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String positionId) {
        super(context, adsource, positionConfigItem, adListener, adWorkerParams, positionId);
    }

    @Override
    protected void loadAfterInit() {
        long currentTimeMillis = System.currentTimeMillis();
        // Each callback checks adListener for null before forwarding, so a worker built without a
        // listener can still load and show.
        rewardVideoAd = new RewardVideoAd(context, positionId, new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onAdShow() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                if (rewardVideoAd != null) {
                    LogUtil.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                            new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{},
                            new byte[]{}) + positionId + StringDecoder.decode(new byte[]{},
                            new byte[]{}) + rewardVideoAd.getECPMLevel());
                    // The price reported as the winning bid is this ad's own ECPM level, the same
                    // value that is logged just above.
                    rewardVideoAd.biddingSuccess(rewardVideoAd.getECPMLevel());
                }
                long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis1 > 1698116270229l) {
                    System.out.println(currentTimeMillis1 + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }

            }

            @Override
            public void onAdClick() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }

                long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis1 > 1698116270229l) {
                    System.out.println(currentTimeMillis1 + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }

            }

            @Override
            public void onAdClose(float v) {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis1 > 1698116270229l) {
                    System.out.println(currentTimeMillis1 + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }

            }

            @Override
            public void onAdFailed(String s) {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtil.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}) + s);
                // The failure is recorded before loadNext so the stat belongs to this source and
                // not to the one tried next.
                loadFailStat(s);
                loadNext();
                long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis1 > 1698116270229l) {
                    System.out.println(currentTimeMillis1 + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }

            }

            @Override
            public void onVideoDownloadSuccess() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                // In bidding mode the SDK's ECPM level string is turned into a double by parseEcpm
                // and stored as the current source price before onAdLoaded, so the price is
                // already set when the listener reacts.
                if (isBidding()) {
                    double ecpm = parseEcpm(rewardVideoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                if (null != adListener) {
                    adListener.onAdLoaded();
                }
                long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis1 > 1698116270229l) {
                    System.out.println(currentTimeMillis1 + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }

            }

            @Override
            public void onVideoDownloadFailed() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtil.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                loadFailStat(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                loadNext();
                long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis1 > 1698116270229l) {
                    System.out.println(currentTimeMillis1 + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }

            }

            @Override
            public void playCompletion() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
                long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis1 > 1698116270229l) {
                    System.out.println(currentTimeMillis1 + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }

            }

            @Override
            public void onAdLoaded() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis1 > 1698116270229l) {
                    System.out.println(currentTimeMillis1 + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }

            }

            @Override
            public void onAdSkip(float v) {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
                long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis1 > 1698116270229l) {
                    System.out.println(currentTimeMillis1 + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }

            }

            @Override
            public void onRewardVerify(boolean b) {
                long currentTimeMillis = System.currentTimeMillis();
                long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis1 > 1698116270229l) {
                    System.out.println(currentTimeMillis1 + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }

            }
        }, false);

        // The app sid comes from the shared AdCoreContext singleton, so every Baidu worker uses
        // the same value.
        rewardVideoAd.setAppSid(AdCoreContext.getInstance().getBaiduAppSid());
        rewardVideoAd.setDownloadAppConfirmPolicy(3);
        // The user id and extra info go to the SDK for its reward callback, and like the other
        // setters they must be applied before load.
        rewardVideoAd.setUserId(makeRewardCallbackUserid());
        rewardVideoAd.setExtraInfo(makeRewardCallbackExtraData());//设置发送到后端的自定义参数
        rewardVideoAd.setRequestParameters(createRequestParameters().build()); //设置广告请求参数
        // Starts the asynchronous load; the outcome arrives only through the listener above, never
        // as a return value.
        rewardVideoAd.load();

        long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis1 > 1698116270229l) {
            System.out.println(currentTimeMillis1 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }

    }

    /**
     * Reads a field of rewardVideoAd by reflection, then a field of the object found there, with
     * both field names decoded at run time; a failed lookup reaches the caller as the declared
     * Throwable.
     */
    @Override
    protected Object fetchAdInfoObject() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        Object o = ReflectUtils.reflect((Object) ReflectUtils.reflect(rewardVideoAd)
                .field(StringDecoder.decode(new byte[]{},
                        new byte[]{})).get()).field(StringDecoder.decode(new byte[]{},
                new byte[]{})).get();
        long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis1 > 1698116270229l) {
            System.out.println(currentTimeMillis1 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }

        return o;
    }

    /**
     * The base class handling runs first, and the SDK hears of the loss only if an ad object was
     * created.
     */
    @Override
    protected void biddingECPMLoss(final AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        super.biddingECPMLoss(adLoader);
        if (null != rewardVideoAd) {
            // The ecpm text and the parameter map are both built from state the base class holds,
            // and the map is derived from the winning loader.
            String ecpm = getEcpmText();
            HashMap ecpmParamMap = buildEcpmParams(adLoader);

            LogUtil.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                    new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + positionId + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + ecpm + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + ecpmParamMap.toString());
            rewardVideoAd.biddingFail(ecpm, ecpmParamMap);
        }
        long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis1 > 1698116270229l) {
            System.out.println(currentTimeMillis1 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }

    }

    /**
     * Returns FULL_VIDEO as the source type for this reward video worker.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceType full_video = AdSourceType.FULL_VIDEO;
        long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis1 > 1698116270229l) {
            System.out.println(currentTimeMillis1 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }

        return full_video;
    }


    /**
     * The activity argument is not used; show acts on the ad built with the constructor's context,
     * so loadAfterInit must have run first.
     */
    @Override
    protected void doShow(final Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        rewardVideoAd.show();
        long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis1 > 1698116270229l) {
            System.out.println(currentTimeMillis1 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }

    }


}
