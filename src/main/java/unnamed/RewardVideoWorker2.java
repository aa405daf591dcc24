/*
 * Runs one rewarded-video ad through loading and showing, on top of CsjBiddingLoader, which
 * supplies adListener, params, sceneAdId, positionId and mStatisticsAdBean. loadAd requests an ad
 * from the SDK. On success it stores the ad, builds an interaction listener and reports
 * onAdLoaded; on error it calls loadNext and records the failure. doShow needs that stored ad: it
 * attaches the listener again, starts AdActionControl monitoring under monitorKey and shows the
 * ad. The interaction callbacks then pass show, click, close, completion, reward and error events
 * to adListener and fill in mStatisticsAdBean, while getAdvertisersInformation reads bidding data
 * out of the loaded ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.AdControllerFactory;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.manager.AdActionControl;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class RewardVideoWorker2 extends CsjBiddingLoader {

    /**
     * Built in onRewardVideoAdLoad and kept here so doShow can attach the same listener before
     * each show. It stays null until the first successful load.
     */
    private TTRewardVideoAd.RewardAdInteractionListener rewardInteractionListener;
    /**
     * Null until onRewardVideoAdLoad runs; doShow, onVideoError and extractCsjExtra all read it.
     */
    private TTRewardVideoAd rewardVideoAd;

    /**
     * AdActionControl monitoring starts under this key in doShow and stops under it in onAdShow or
     * onVideoError, so all three must use the same value.
     */
    private String monitorKey;

    /**
     * Passed together with monitorKey to startMonitor; the constructor fills it with one decoded
     * entry.
     */
    private java.util.ArrayList<String> monitorIds;

    public RewardVideoWorker2(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String uniqueId) {
        super(context, source,positionConfigItem,adListener, params,uniqueId);
        // The key joins a decoded prefix, the position type and this object's hashCode, so two
        // workers for the same position type get different keys whenever their hash codes differ.
        monitorKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + positionConfigItem.getAdPositionType() + hashCode();
        monitorIds = new java.util.ArrayList<>();
        monitorIds.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Each method here brackets its work with a start time; the elapsed milliseconds are
        // printed with a decoded suffix only when they exceed the fixed limit below.
        long startTime = System.currentTimeMillis();
        // Any exception from extractCsjExtra is passed on, including a NullPointerException when
        // no ad has been loaded yet.
        JSONObject info = extractCsjExtra();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270702L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return info;
    }

    @Override
    protected String getBidRequestToken() {
        long startTime = System.currentTimeMillis();
        // Builds the token from the same kind of slot that loadAd requests with; the literal
        // arguments go to the SDK as they stand.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 7);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270702L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        // The request is asynchronous, so loadAd returns before any callback below runs, and the
        // timing here covers only issuing the request.
        createAdNative2().loadRewardVideoAd(buildAdSlot(), new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                long startTime = System.currentTimeMillis();
                LogUtil.error(AD_LOG_TAG, RewardVideoWorker2.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId +StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // loadNext moves the chain on before loadFailStat records the failure. The
                // recorded message is the code and message joined by a decoded separator, so code
                // 20001 with message "no fill" becomes 20001, then the separator, then "no fill".
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) +message);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698116270702L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardVideoCached() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698116270702L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698116270702L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                long loadStartTime = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, RewardVideoWorker2.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // The ad must be stored before the listener is built, because onVideoError and
                // doShow read this field.
                rewardVideoAd = ad;
                // setRequestIds gets the ad's media extra info here, before any show; onAdShow
                // later reads the request id from mStatisticsAdBean.
                setRequestIds(rewardVideoAd.getMediaExtraInfo());

                rewardVideoAd.setDownloadListener(new AdDownloadListener(RewardVideoWorker2.this));

                // One listener is built for each loaded ad and stored in the field, so a later
                // doShow attaches it again.
                rewardInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        long startTime = System.currentTimeMillis();
                        LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId +StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                        // stopMonitor closes the monitoring that doShow opened under the same key,
                        // and its result is stored as the show-with-view flag.
                        boolean isShowWithView = AdActionControl.getInstance().stopMonitor(monitorKey);
                        mStatisticsAdBean.setIsShowWithView(isShowWithView);
                        // The request id is saved under a decoded key, and the boolean result is
                        // stored as the same-resource flag.
                        boolean isSameResource = AdActionControl.getInstance().saveResuourceId(StringDecoder.decode(new byte[]{}, new byte[]{}), mStatisticsAdBean.getCsjRequestId());
                        mStatisticsAdBean.setIsSameResource(isSameResource);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // When params is null an empty string is passed, so showVideoTips always
                        // receives a non-null value.
                        AdControllerFactory.getInstance(application).showVideoTips(null == params ? "" : params.getVideoTips());
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1698116270701L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long startTime = System.currentTimeMillis();
                        LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (null != adListener) {
                            // The click-same flag is recorded only when a listener exists, so with
                            // no listener a click changes nothing in the statistics.
                            mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                            adListener.onAdClicked();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1698116270701L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClose() {
                        long startTime = System.currentTimeMillis();
                        LogUtil.info(AD_LOG_TAG, RewardVideoWorker2.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // The listener sees onRewardFinish before onAdClosed, and the
                            // click-same flag is recorded between the two. Tips are hidden whether
                            // or not a listener exists.
                            adListener.onRewardFinish();
                            mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                            adListener.onAdClosed();
                        }
                        AdControllerFactory.getInstance(application).hideVideoTips();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1698116270701L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long startTime = System.currentTimeMillis();
                        LogUtil.info(AD_LOG_TAG, RewardVideoWorker2.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        // Both completion and close hide the tips, so hideVideoTips can run twice
                        // during one show.
                        AdControllerFactory.getInstance(application).hideVideoTips();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1698116270701L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoError() {
                        long startTime = System.currentTimeMillis();
                        // Stops the monitoring that doShow started, so the key does not stay open
                        // after playback fails.
                        AdActionControl.getInstance().stopMonitor(monitorKey);
                        LogUtil.info(AD_LOG_TAG, RewardVideoWorker2.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId +StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                        AdControllerFactory.getInstance(application).hideVideoTips();
                        // True only when an ad is stored and the current time is past its
                        // expiration timestamp. For example, an expiration of 1000 and a current
                        // time of 1500 give true, and a decoded suffix is added to the failure
                        // message; otherwise an empty string is added.
                        boolean isExpiration = null != rewardVideoAd && System.currentTimeMillis() > rewardVideoAd.getExpirationTimestamp();
                        showFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}) + (isExpiration ? StringDecoder.decode(new byte[]{}, new byte[]{}) : ""));
                        // The failure goes to adListener through reportShowFailed with the fixed
                        // code -500.
                        reportShowFailed(-500, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1698116270701L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    @Deprecated
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName,
                                               int errorCode, String errorMsg) {
                        long startTime = System.currentTimeMillis();
                        LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // A verified reward calls onStimulateSuccess. A failed one is reported
                            // only to IAdListener2 listeners, with errorCode and errorMsg wrapped
                            // in ErrorInfo; a plain IAdListener hears nothing.
                            if (rewardVerify) {
                                adListener.onStimulateSuccess();
                            } else if (adListener instanceof IAdListener2) {
                                ((IAdListener2)adListener).onStimulateFail(new ErrorInfo(errorCode,errorMsg));
                            }
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1698116270701L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long startTime = System.currentTimeMillis();
                        if (null != adListener) {
                            adListener.onSkippedVideo();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1698116270701L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                        long startTime = System.currentTimeMillis();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1698116270701L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                };
                // The listener is attached here at load time and again in doShow.
                rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);
                if (adListener != null) {
                    // onAdLoaded fires only after the listener is attached, so a show started from
                    // inside onAdLoaded already has its callbacks.
                    adListener.onAdLoaded();
                }
                long loadElapsed = System.currentTimeMillis() - loadStartTime;
                if (loadElapsed > 1698116270702L) {
                    System.out.println(loadElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270702L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * IAdListener2 listeners get an ErrorInfo carrying the code and message. Other listeners get
     * the call without arguments, and a null listener gets nothing.
     */
    private void reportShowFailed(int errCode, String errMsg) {
        long startTime = System.currentTimeMillis();
        if (adListener != null) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(errCode, errMsg));
            } else {
                adListener.onAdShowFailed();
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270702L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected boolean isVideo() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270702L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always true for this worker.
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // With no loaded ad or a null activity nothing happens, and no failure is reported to the
        // listener.
        if (null != rewardVideoAd && null != activity) {
            rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);
            // Monitoring starts before the ad is shown, so stopMonitor in onAdShow or onVideoError
            // finds the key already open.
            AdActionControl.getInstance().startMonitor(monitorKey, monitorIds);
            rewardVideoAd.showRewardVideoAd(activity);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270702L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    //获得广告商信息
    protected JSONObject extractCsjExtra() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Reads a field, named by a decoded string, that is declared on the loaded ad's own
        // runtime class; getDeclaredField does not search superclasses and throws
        // NoSuchFieldException if the field is absent.
        Field field = rewardVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        // The field value is read from rewardVideoAd, so a null field value leads to a
        // NullPointerException on the next line.
        Object extraObj = field.get(rewardVideoAd);
        // Calls a no-argument method, named by a decoded string, that is declared on the value's
        // own class. The result is cast to JSONObject, so any other type throws
        // ClassCastException.
        Method method = extraObj.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jsonObject = (JSONObject) method.invoke(extraObj);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270702L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }

}
