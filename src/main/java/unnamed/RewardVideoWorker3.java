/*
 * Wraps a reward-video ad from the WindAd SDK in the inherited loader flow. loadAd builds one
 * listener, a WindRewardAdRequest and a WindRewardVideoAd, then starts the load, using the
 * inherited bid token when bidding. The listener turns each SDK callback into a call on the
 * inherited adListener, and load errors into loadNext and a failure stat. doShow plays the ad only
 * once it reports ready, re-attaching the stored listener first. destroy releases the SDK ad and
 * clears the field, so doShow cannot run on a destroyed ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.rewardVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardVideo.WindRewardInfo;
import com.sigmob.windad.rewardVideo.WindRewardVideoAd;
import com.sigmob.windad.rewardVideo.WindRewardVideoAdListener;

import java.util.HashMap;

public class RewardVideoWorker3 extends SigmobBiddingLoader {
    /**
     * Null until loadAd runs and again after destroy; doShow checks for null before using it.
     */
    private WindRewardVideoAd rewardVideoAd;
    /**
     * Kept as a field so doShow can re-attach the same listener instance that was set at load
     * time.
     */
    private WindRewardVideoAdListener rewardListener;

    public RewardVideoWorker3(Context mContext, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adWorkerLoadListener, AdWorkerParams mAdWorkerParams, String requestId) {
        super(mContext, adSource, positionConfigItem, adWorkerLoadListener, mAdWorkerParams, requestId);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // Tells the base loader this source serves reward video, the format that matches
        // WindRewardVideoAd.
        AdSourceType type = AdSourceType.REWARD_VIDEO;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270159L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        // Each callback checks adListener for null before forwarding, so a load with no listener
        // attached still logs and records stats without throwing.
        this.rewardListener = new WindRewardVideoAdListener() {
            @Override
            public void onRewardAdLoadSuccess(String placementId) {
                long startTime = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A successful load is reported upward only through onAdLoaded; nothing is stored
                // here, because readiness is asked of the SDK again in doShow.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698116270159L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardAdPreLoadSuccess(String placementId) {
                long startTime = System.currentTimeMillis();
                // Preload success and failure are only logged; they reach neither adListener nor
                // the stat calls.
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698116270159L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardAdPreLoadFail(String placementId) {
                long startTime = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698116270159L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardAdPlayStart(String placementId) {
                long startTime = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // onAdShowed is raised when playback starts, not when show() is called, so a show
                // that never starts playing produces no showed event.
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698116270159L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardAdPlayEnd(String placementId) {
                long startTime = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // End of playback maps to onVideoFinish; granting the reward is reported
                // separately by onRewardAdRewarded.
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698116270159L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardAdClicked(String placementId) {
                long startTime = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698116270159L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardAdClosed(String placementId) {
                long startTime = System.currentTimeMillis();
                // On close, onRewardFinish always fires before onAdClosed, whether or not a reward
                // was granted, so listeners must check onStimulateSuccess to know if one was
                // earned.
                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698116270159L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardAdRewarded(WindRewardInfo rewardInfo, String placementId) {
                long startTime = System.currentTimeMillis();
                // A null rewardInfo counts as not rewarded; for example, with isReward() false the
                // log shows false and onStimulateSuccess is skipped, though close still fires
                // onRewardFinish later.
                boolean rewarded = rewardInfo != null && rewardInfo.isReward();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + rewarded);
                if (adListener != null && rewarded) {
                    adListener.onStimulateSuccess();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698116270159L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardAdLoadError(WindAdError error, String placementId) {
                long startTime = System.currentTimeMillis();
                // The decoded default message is kept when error is null; otherwise the message
                // becomes the error code, a separator and the error's toString.
                String errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (error != null) {
                    errorMessage = error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.toString();
                }
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMessage);
                // loadNext runs before loadFailStat, so the chain moves on before this failure is
                // recorded; adListener is not told about load errors here.
                loadNext();
                loadFailStat(errorMessage);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698116270159L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardAdPlayError(WindAdError error, String placementId) {
                long startTime = System.currentTimeMillis();
                String errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (error != null) {
                    errorMessage = error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.toString();
                }
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMessage);
                // A play error records a show-failure stat and reports onAdShowFailed, but unlike
                // a load error it does not call loadNext.
                showFailStat(errorMessage);
                if (adListener != null) {
                    adListener.onAdShowFailed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698116270159L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // The callback extra data arrives as JSON text and is parsed into a map, because the
        // request constructor takes a map, not a string.
        String extraData = makeRewardCallbackExtraData();
        HashMap<String, Object> extraMap = JSON.parseObject(extraData, new TypeReference<HashMap<String, Object>>() {
        });
        // The request carries the inherited positionId, the reward-callback user id and the parsed
        // extra map.
        WindRewardAdRequest request = new WindRewardAdRequest(this.positionId, this.makeRewardCallbackUserid(), extraMap);
        this.rewardVideoAd = new WindRewardVideoAd(request);
        // The listener is attached before loadAd so that callbacks fired by this load are
        // delivered.
        this.rewardVideoAd.setWindRewardVideoAdListener(this.rewardListener);
        // Only bidding mode with a non-empty bidToken loads with the token; an empty or null token
        // in bidding mode, or any non-bidding load, falls back to the plain loadAd call.
        if (this.isBiddingMode()) {
            if (!TextUtils.isEmpty(this.bidToken)) {
                this.rewardVideoAd.loadAd(this.bidToken);
            } else {
                this.rewardVideoAd.loadAd();
            }
        } else {
            this.rewardVideoAd.loadAd();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270159L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void biddingECPMWin(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        // Win handling is left entirely to the superclass; this override adds nothing to the
        // result.
        super.biddingECPMWin(adLoader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270159L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        // Loss handling is likewise delegated unchanged to the superclass.
        super.biddingECPMLoss(adLoader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270159L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected boolean isVideo() {
        long startTime = System.currentTimeMillis();
        // Marks this source as video for the base loader.
        boolean video = true;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270159L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return video;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        try {
            // show is called only when the ad exists and isReady is true; before loadAd, after
            // destroy or before the load completes, onAdShowFailed fires at once with no stat
            // recorded.
            if (rewardVideoAd != null && rewardVideoAd.isReady()) {
                // Setting the stored listener again before showing makes sure playback callbacks
                // go to it even if another listener was set on the ad after loading.
                rewardVideoAd.setWindRewardVideoAdListener(this.rewardListener);
                // An empty options map is passed, so the SDK plays with its default show settings.
                HashMap<String, String> showOptions = new HashMap<>();
                rewardVideoAd.show(showOptions);
            } else if (adListener != null) {
                adListener.onAdShowFailed();
            }
        } catch (Exception e) {
            showFailStat(e.getMessage());
            if (adListener != null) {
                adListener.onAdShowFailed();
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270159L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // The superclass cleans up first; the SDK ad is then destroyed and the field cleared, so a
        // later doShow finds null and reports a show failure.
        super.destroy();
        if (this.rewardVideoAd != null) {
            this.rewardVideoAd.destroy();
        }
        this.rewardVideoAd = null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270159L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
