/*
 * Loads and shows a rewarded video ad through KsAdSDK for one ad position, and reports each stage
 * to the shared adListener. loadAd waits until the SDK is ready, then runs fetchBidToken. That
 * request either keeps the first returned ad and signals onAdLoaded, or moves on with loadNext and
 * records a load failure. doShow needs a loaded ad: it wires the interaction callbacks, builds the
 * play config, starts an AdActionControl monitor under monitorId and shows the ad. The monitor is
 * stopped when playback starts or fails, and that result goes into the statistics bean.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.manager.AdActionControl;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.bean.ExtraRewardInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Fills in the KsAdSDK-specific hooks of KsBiddingAdLoader for rewarded video: loading, showing,
 * the video and eCPM flags, and advertiser info lookup.
 */
public class RewardVideoAdWorker extends KsBiddingAdLoader{

    /**
     * Stays null until onRewardVideoAdLoad gets a usable ad. doShow checks for null, but
     * getAdvertisersInformation uses it directly, so that method only works after a successful
     * load.
     */
    private KsRewardVideoAd rewardVideoAd;
    /**
     * Key for this worker's show monitor in the AdActionControl singleton. It is built from a
     * decoded prefix, the position type and this object's hashCode, so workers sharing a position
     * type usually get different keys.
     */
    private String monitorId;
    /**
     * One-element list passed to startMonitor in doShow.
     */
    private ArrayList<String> monitorResourceIds;
    public RewardVideoAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem adPositionBean, IAdListener adWorkerListener, AdWorkerParams adWorkerParams, String adPositionConfigStr) {
        super(ctx, adSource, adPositionBean, adWorkerListener, adWorkerParams, adPositionConfigStr);
        monitorId = com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}) +adPositionBean.getAdPositionType()+hashCode();
        monitorResourceIds = new ArrayList<>();
        monitorResourceIds.add(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * Sends the reward video request with the scene from buildScene and returns at once. The
     * result comes back later through one of the listener callbacks below.
     */
    private void fetchBidToken() {
        long startTime = System.currentTimeMillis();

        KsAdSDK.getLoadManager().loadRewardVideoAd(buildScene().build(), new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
        long startTime = System.currentTimeMillis();

                LogUtil.error(AD_LOG_TAG,com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}) +i+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{})+s);
                // loadNext runs before the failure stat so the next source is tried at once. The
                // stat text joins the error code and the message.
                loadNext();
                loadFailStat(i + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{})+s);    long elapsed = System.currentTimeMillis()-startTime;
if(elapsed>1698116270007L){System.out.println(elapsed+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));}
            }

            @Override
            public void onRewardVideoResult(List<KsRewardVideoAd> adList) {
        long startTime = System.currentTimeMillis();

            long elapsed = System.currentTimeMillis()-startTime;
if(elapsed>1698116270007L){System.out.println(elapsed+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));}
            }

            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> adList) {
        long startTime = System.currentTimeMillis();

                LogUtil.error(AD_LOG_TAG,com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
                // A null list, an empty list or a null first entry counts as a failed load and
                // takes the same loadNext plus stat path as onError. When the list is valid, only
                // the first ad is kept and the rest are dropped.
                if (adList == null || adList.size() <= 0 || adList.get(0) == null) {
                    loadNext();
                    loadFailStat(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
                } else {
                    rewardVideoAd = adList.get(0);
                    // Stores the placement request id from the ad's media extra info before
                    // signalling the load. onVideoPlayStart later reads that id from
                    // mStatisticsAdBean.
                    applyPlacementRequestId(rewardVideoAd.getMediaExtraInfo());
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                }    long elapsed = System.currentTimeMillis()-startTime;
if(elapsed>1698116270007L){System.out.println(elapsed+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));}
            }
        });    long elapsed = System.currentTimeMillis()-startTime;
if(elapsed>1698116270009L){System.out.println(elapsed+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));}
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();

        // The request is deferred until the SDK is ready, so loadAd may return before any network
        // call starts.
        runWhenSdkReady(this::fetchBidToken);    long elapsed = System.currentTimeMillis()-startTime;
if(elapsed>1698116270008L){System.out.println(elapsed+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));}
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis()-startTime;
if(elapsed>1698116270008L){System.out.println(elapsed+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));}
        return true;
    }

    @Override
    protected boolean isVideo() {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis()-startTime;
if(elapsed>1698116270008L){System.out.println(elapsed+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));}
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();

        // When there is no ad, the ad is not enabled, or the activity is null, the method returns
        // without telling the listener, so no show-failed callback fires.
        if (rewardVideoAd == null||!rewardVideoAd.isAdEnable() ||activity == null) {
            return;
        }
        // The listener is set before showRewardVideoAd so that callbacks fired early in the show
        // are still received.
        rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdClicked() {
        long startTime = System.currentTimeMillis();

                LogUtil.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
                if(adListener != null) {
                    // The click-same flag is copied into the statistics bean before the click is
                    // forwarded, so the listener sees it filled in.
                    mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                    adListener.onAdClicked();
                }    long elapsed = System.currentTimeMillis()-startTime;
if(elapsed>1698116270007L){System.out.println(elapsed+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));}
            }

            @Override
            public void onPageDismiss() {
        long startTime = System.currentTimeMillis();

                LogUtil.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
                if (adListener != null) {
                    mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                    // Closing the page always sends onRewardFinish and then onAdClosed, whether or
                    // not onRewardVerify was received.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }    long elapsed = System.currentTimeMillis()-startTime;
if(elapsed>1698116270008L){System.out.println(elapsed+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));}
            }

            @Override
            public void onVideoPlayError(int i, int i1) {
        long startTime = System.currentTimeMillis();

                // Stops the monitor started in doShow, because no play-start callback will follow,
                // then logs, records the show failure and notifies the listener.
                AdActionControl.getInstance().stopMonitor(monitorId);
                LogUtil.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}) +i+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{})+i1);
                showFailStat(i + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{})+i1);
                // The first SDK code becomes the ErrorInfo code; the second is only added to the
                // message text.
                notifyShowFailed(i, com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{})+i1);    long elapsed = System.currentTimeMillis()-startTime;
if(elapsed>1698116270008L){System.out.println(elapsed+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));}
            }

            @Override
            public void onVideoPlayEnd() {
        long startTime = System.currentTimeMillis();

                LogUtil.info(AD_LOG_TAG,com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }    long elapsed = System.currentTimeMillis()-startTime;
if(elapsed>1698116270008L){System.out.println(elapsed+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));}
            }

            @Override
            public void onVideoSkipToEnd(long l) {
        long startTime = System.currentTimeMillis();

                LogUtil.info(AD_LOG_TAG,com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }    long elapsed = System.currentTimeMillis()-startTime;
if(elapsed>1698116270008L){System.out.println(elapsed+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));}
            }

            @Override
            public void onVideoPlayStart() {
        long startTime = System.currentTimeMillis();

                LogUtil.info(AD_LOG_TAG,com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
                // The result of stopping the monitor is stored as isShowWithView. The resource-id
                // check is stored as isSameResource. Both are set before onAdShowed, so the
                // listener sees them filled in.
                boolean isShowSuccess = AdActionControl.getInstance().stopMonitor(monitorId);
                mStatisticsAdBean.setIsShowWithView(isShowSuccess);
                boolean isSameResource = AdActionControl.getInstance().saveResuourceId(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}),mStatisticsAdBean.getPlacementRequestId());
                mStatisticsAdBean.setIsSameResource(isSameResource);
                if (adListener != null) {
                    adListener.onAdShowed();
                }    long elapsed = System.currentTimeMillis()-startTime;
if(elapsed>1698116270008L){System.out.println(elapsed+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));}
            }

            @Override
            public void onRewardVerify() {
        long startTime = System.currentTimeMillis();

                LogUtil.info(AD_LOG_TAG,com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
                if (adListener != null) {
                    adListener.onStimulateSuccess();
                }    long elapsed = System.currentTimeMillis()-startTime;
if(elapsed>1698116270008L){System.out.println(elapsed+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));}
            }

            @Override
            public void onRewardStepVerify(int i, int i1) {
        long startTime = System.currentTimeMillis();


                long elapsed = System.currentTimeMillis()-startTime;
if(elapsed>1698116270008L){System.out.println(elapsed+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));}
            }

            @Override
            public void onExtraRewardVerify(int i) {
        long startTime = System.currentTimeMillis();

                LogUtil.info(AD_LOG_TAG,com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}) +i);
                // Only the value 1 grants an extra reward, and only listeners that implement
                // IAdListener2 receive it. For example, i=2 just logs a warning.
                if(i==1){
                    if(adListener != null && adListener instanceof IAdListener2){
                        ((IAdListener2) adListener).onAdExtraReward(new ExtraRewardInfo());
                    }
                }else {
                    LogUtil.warn(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}) +i+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));

                }    long elapsed = System.currentTimeMillis()-startTime;
if(elapsed>1698116270008L){System.out.println(elapsed+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));}
            }
        });
        KsVideoPlayConfig config = new KsVideoPlayConfig.Builder()
                .showLandscape(false) //true 强制横屏，false 强制竖屏
                .build();
        // A mutedConfig of 0 leaves the SDK's default sound setting. A value of 1 turns sound off,
        // and any other non-zero value turns it on. For example, mutedConfig=2 gives muted=false,
        // so setVideoSoundEnable(true).
        if(mutedConfig != 0){
            boolean muted = mutedConfig == 1;
            config.setVideoSoundEnable(!muted);//是否开启音效
        }
        // The monitor starts just before the show call, so it spans the show until
        // onVideoPlayStart or onVideoPlayError stops it.
        AdActionControl.getInstance().startMonitor(monitorId,monitorResourceIds);
        rewardVideoAd.showRewardVideoAd(activity,config);    long elapsed = System.currentTimeMillis()-startTime;
if(elapsed>1698116270008L){System.out.println(elapsed+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));}
    }
    /**
     * An IAdListener2 gets the code and message in an ErrorInfo. A plain IAdListener gets the
     * no-argument onAdShowFailed. A null listener gets nothing.
     */
    protected void notifyShowFailed(int code, String errorMsg) {
        long startTime = System.currentTimeMillis();

        if(adListener != null){
            if(adListener instanceof IAdListener2){
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(code,errorMsg));
            }else {
                adListener.onAdShowFailed();
            }
        }    long elapsed = System.currentTimeMillis()-startTime;
if(elapsed>1698116270008L){System.out.println(elapsed+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));}
    }
    @Override
    protected Object getAdvertisersInformation() throws Throwable
    {
        long startTime = System.currentTimeMillis();

        // getDeclaredField searches only the runtime class of rewardVideoAd, not its superclasses.
        // If the field is missing there, a NoSuchFieldException goes to the caller through the
        // throws clause, and a value that is not an AdInfo causes a ClassCastException.
        Field m = rewardVideoAd.getClass().getDeclaredField(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        m.setAccessible(true); //为true的时候，表示同意直接访问该变量
        AdInfo adinfo = (AdInfo) m.get(rewardVideoAd);
        long elapsed = System.currentTimeMillis()-startTime;
if(elapsed>1698116270008L){System.out.println(elapsed+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));}
        return adinfo;
    }
}
