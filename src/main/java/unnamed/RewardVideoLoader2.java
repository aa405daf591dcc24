/*
 * Wraps a com.qq.e rewarded video ad so the ad framework can load, bid on and show it. loadAd
 * builds a RewardVideoADListener that turns SDK callbacks into framework callbacks and statistics,
 * then creates the ad and starts loading it; doShow later plays it. Two flags are shared between
 * these callbacks and callers: loadFinished tells a load error from a show error and makes
 * onADLoad act once, and showStarted blocks a second show. Bidding results go to the same ad
 * instance, so they only have an effect after loadAd has created it. Each method also times itself
 * and prints the elapsed time only when it exceeds a fixed threshold.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.manager.AdActionControl;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

/**
 * 激励视频
 */
public class RewardVideoLoader2 extends GdtRewardVideoLoader {
    /**
     * Created in loadAd and read by the bidding, show and reflection methods; it stays null until
     * loadAd runs, and the bidding and show methods check for that.
     */
    private RewardVideoAD rewardVideoAd;
    /**
     * Set by the first onADLoad; afterwards onError treats failures as show failures and no longer
     * tries the next source.
     */
    private boolean loadFinished = false;
    /**
     * Set just before showAD is called, so isShowed and doShow treat the ad as used even before
     * the SDK reports it has been shown.
     */
    private boolean showStarted = false;

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject jSONObject = getAdvertiserJson();
        long currentTimeMillis = System.currentTimeMillis() - startTime;
        if (currentTimeMillis > 1698116270787L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jSONObject;
    }

    /**
     * Walks a chain of four private fields by reflection, each named by a decoded string, starting
     * from the ad object. It needs loadAd to have run first, because a null rewardVideoAd makes
     * the first getClass call throw.
     */
    protected JSONObject getAdvertiserJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        RewardVideoAD rewardVideoAd = this.rewardVideoAd;
        // The first field is looked up on the ad's grandparent class, not its own class, because
        // getFieldValue is given the class that declares the field.
        Object outer = ReflectUtil.getFieldValue(rewardVideoAd, rewardVideoAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object middle = ReflectUtil.getFieldValue(outer, outer.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object inner = ReflectUtil.getFieldValue(middle, middle.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The last field is declared on the superclass of the inner object and is cast to
        // JSONObject. If the value has another type, this line throws ClassCastException.
        JSONObject jSONObject = (JSONObject) ReflectUtil.getFieldValue(inner, inner.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long currentTimeMillis = System.currentTimeMillis() - startTime;
        if (currentTimeMillis > 1698116270787L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jSONObject;
    }

    /**
     * Keywords handed to AdActionControl when monitoring starts in doShow; all four are filled in
     * the constructor.
     */
    private ArrayList<String> monitorKeywords;
    /**
     * Key for the monitor started in doShow and stopped in onADShow or in a show error. It
     * combines a decoded prefix, the position type and this object's hash code, so it is tied to
     * this loader instance.
     */
    private String monitorId;

    public RewardVideoLoader2(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String adMediaType) {
        super(context, adSource, positionConfigItem, iAdListener, adWorkerParams, adMediaType);
        // Uses positionConfigItem directly, so a null item fails here, after the superclass
        // constructor has already run.
        monitorId = StringDecoder.decode(new byte[]{}, new byte[]{}) + positionConfigItem.getAdPositionType() + this.hashCode();
        monitorKeywords = new ArrayList<>();
        monitorKeywords.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        monitorKeywords.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        monitorKeywords.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        monitorKeywords.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void reportBiddingFailure(String adSourceId, int eCPM) {
        long currentTimeMillis = System.currentTimeMillis();
        if (rewardVideoAd != null) {
            LogUtil.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adSourceId + StringDecoder.decode(new byte[]{}, new byte[]{}) + eCPM);
            rewardVideoAd.sendLossNotification(eCPM, 1, adSourceId);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270787L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        RewardVideoADListener listener = new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtil.debug(AD_LOG_TAG, RewardVideoLoader2.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // The SDK may report a load more than once. Only the first report records the
                // price and notifies the framework; later ones just log and return.
                if (loadFinished) {
                    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis2 > 1698116270787L) {
                        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return;
                    }
                    return;
                }
                loadFinished = true;
                // The price and its level are read from the loaded ad before listeners are told,
                // so bidding code that runs in onAdLoaded already sees the price.
                reportEcpmPrice(rewardVideoAd.getECPM(), rewardVideoAd.getECPMLevel());
                applyRequestIdFromMap(rewardVideoAd.getExtraInfo());
                // loadSucceed is set before adListener.onAdLoaded, so the listener sees the load
                // as successful.
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis3 > 1698116270787L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoCached() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtil.debug(AD_LOG_TAG, RewardVideoLoader2.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1698116270787L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADShow() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtil.debug(AD_LOG_TAG, RewardVideoLoader2.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // Stopping the monitor returns a flag that is stored as whether the ad showed with
                // a view. The monitor was started in doShow under the same monitorId.
                boolean isIntercept = AdActionControl.getInstance().stopMonitor(monitorId);
                mStatisticsAdBean.setIsShowWithView(isIntercept);
                // Records this placement request id with AdActionControl and keeps the returned
                // flag that says whether the same resource was seen before.
                boolean isSame = AdActionControl.getInstance().saveResuourceId(StringDecoder.decode(new byte[]{}, new byte[]{}), mStatisticsAdBean.getPlacementRequestId());
                mStatisticsAdBean.setIsSameResource(isSame);
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1698116270787L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExpose() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtil.debug(AD_LOG_TAG, RewardVideoLoader2.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1698116270787L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onReward(Map<String, Object> map) {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtil.debug(AD_LOG_TAG, RewardVideoLoader2.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Reads one entry from the reward map under a decoded key and only logs it. A
                // missing key gives null, which is logged as text. A null map would throw here.
                Object data = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                LogUtil.debug(AD_LOG_TAG, RewardVideoLoader2.this.toString() + data);
                if (adListener != null) {
                    adListener.onStimulateSuccess();
                }
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1698116270787L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClick() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtil.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The click-match flag is stored only when a listener exists, so clicks with no
                // listener leave the statistics unchanged.
                if (null != adListener) {
                    mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                    adListener.onAdClicked();
                }
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1698116270787L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoComplete() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtil.debug(AD_LOG_TAG, RewardVideoLoader2.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1698116270787L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClose() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtil.debug(AD_LOG_TAG, RewardVideoLoader2.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // onRewardFinish comes before onAdClosed, and the click-match flag is
                    // refreshed between them, so both callbacks see the final state. With no
                    // listener, nothing is reported.
                    adListener.onRewardFinish();
                    mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                    adListener.onAdClosed();
                }
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1698116270787L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onError(final AdError adError) {
                long currentTimeMillis = System.currentTimeMillis();
                // These defaults only stand when adError is null, and in that case the method just
                // logs.
                int errorCode = 500;
                String errorMsg = "";
                if (adError != null) {
                    errorCode = adError.getErrorCode();
                    errorMsg = adError.getErrorMsg();
                }
                LogUtil.debug(AD_LOG_TAG, RewardVideoLoader2.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + (adError != null ? adError.getErrorMsg() : ""));
                if (adError != null) {
                    final String error = adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg();
                    // Once a load has finished, an error belongs to showing. The monitor is
                    // stopped and a show failure is reported, and no other source is tried. Before
                    // that, the error is a load failure: the request is recorded, the failure is
                    // reported, and loadNext moves on to the next source.
                    if (loadFinished) {//加载完成后，广告展示加载失败
                        AdActionControl.getInstance().stopMonitor(monitorId);//取消监控
                        showFailStat(error);
                        notifyShowFailed(errorCode, errorMsg);
                    } else {
                        requestUrlWithParams("", 0, 3);
                        loadFailStat(error);
                        loadNext();
                    }
                }
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1698116270787L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };

        // Passes the bid token, so this load can serve a bidding result. The field is replaced on
        // every call, and callbacks from the listener always read the current field.
        rewardVideoAd = createRewardVideoAd(application, positionId, listener, bidToken);
        rewardVideoAd.loadAD();
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1698116270787L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void notifyBiddingWin(){
        long currentTimeMillis = System.currentTimeMillis();
        RewardVideoAD rewardVideoAd = this.rewardVideoAd;
        if (rewardVideoAd != null) {
            rewardVideoAd.sendWinNotification(winPrice);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1698116270787L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCache() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1698116270787L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public boolean isShowed() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean z;
        // The SDK check covers shows that did not go through doShow. showStarted covers the gap
        // between calling showAD and the SDK updating hasShown.
        if (!showStarted) {
            //一个广告实例只能播放一次
            RewardVideoAD rewardVideoAd = this.rewardVideoAd;
            if (rewardVideoAd == null || !rewardVideoAd.hasShown()) {
                z = false;
            } else {
                z = true;
            }
        } else {
            z = true;
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1698116270787L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1698116270787L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected boolean isVideo() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1698116270787L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }


    @Override
    protected void doShow(final Activity activity) {
        final long currentTimeMillis = System.currentTimeMillis();
        if (showStarted) {
            LogUtil.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1698116270787L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        RewardVideoAD rewardVideoAd = this.rewardVideoAd;
        if (rewardVideoAd != null) {
            if (!rewardVideoAd.hasShown()) {
                // The flag and the monitor are set before showAD, so callbacks fired during
                // showAD, such as onADShow, find the monitor running under monitorId.
                showStarted = true;
                AdActionControl.getInstance().startMonitor(monitorId, monitorKeywords);
                // Calls showAD with no arguments, so the activity parameter is not passed to the
                // SDK.
                this.rewardVideoAd.showAD();
            } else {
                LogUtil.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1698116270787L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
