/*
 * Loads and shows a Baidu full-screen video ad as one ad source inside the shared loader
 * framework. loadAfterInit builds the SDK ad object with a listener, sets its request parameters
 * and app sid, then starts the load. The listener passes show, click, close, skip and finish
 * events to adListener. It stores the eCPM price on a successful video download when bidding, and
 * on either failure callback it records the failure and calls loadNext to hand off. doShow,
 * fetchAdInfoObject and the callbacks that dereference it directly all use the ad object assigned
 * in loadAfterInit, so loading must run first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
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

public class FullScreenVideoAdWorker extends BaiduBaseAdLoader {
    /**
     * Stays null until loadAfterInit assigns it. Read by the listener callbacks,
     * fetchAdInfoObject, biddingECPMLoss and doShow; only onAdShow and biddingECPMLoss check it
     * for null.
     */
    private FullScreenVideoAd fullScreenVideoAd;
    public FullScreenVideoAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sdkAppId) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, sdkAppId);
    }

    /**
     * Returns the base class's answer unchanged; this source adds no eCPM rule of its own.
     */
    @Override
    public boolean isSupportCalculateECPM()
    {
        long startTime = System.currentTimeMillis();
        boolean supported =  super.isSupportCalculateECPM();
        long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1698116270233l) {System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}return supported;
    }

    @Override
    protected void loadAfterInit()
    {
        long startTime = System.currentTimeMillis();
        // The callbacks read the fullScreenVideoAd field rather than a local variable, so they see
        // the instance assigned by this statement once the constructor returns.
        fullScreenVideoAd = new FullScreenVideoAd(context, positionId, new FullScreenVideoAd.FullScreenVideoAdListener() {
            @Override
            public void onAdShow() {
                long callbackStart = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // adListener may be null, and every callback that forwards an event checks it
                // first.
                if(adListener != null){
                    adListener.onAdShowed();
                }
                // On show, the ad's own eCPM level is passed back to the SDK as the winning bid
                // through biddingSuccess.
                if (fullScreenVideoAd != null) {
                    LogUtil.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + fullScreenVideoAd.getECPMLevel());
                    fullScreenVideoAd.biddingSuccess(fullScreenVideoAd.getECPMLevel());
                }long elapsed = System.currentTimeMillis() - callbackStart; if (elapsed > 1698116270233l) {System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            @Override
            public void onAdClick() {
                long callbackStart = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null){
                    adListener.onAdClicked();
                }long elapsed = System.currentTimeMillis() - callbackStart; if (elapsed > 1698116270233l) {System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            @Override
            public void onAdClose(float v) {
                long callbackStart = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null){
                    adListener.onAdClosed();
                }long elapsed = System.currentTimeMillis() - callbackStart; if (elapsed > 1698116270233l) {System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            @Override
            public void onAdFailed(String s) {
                long callbackStart = System.currentTimeMillis();
                LogUtil.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                // The SDK's error text is recorded before loadNext moves the request on to the
                // next source, so the failure is counted for this source.
                loadFailStat(s);
                loadNext();long elapsed = System.currentTimeMillis() - callbackStart; if (elapsed > 1698116270233l) {System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            @Override
            public void onVideoDownloadSuccess() {
                long callbackStart = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG,  StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The price is parsed and stored only in bidding mode. It is set before onAdLoaded
                // fires, so the price is already recorded when the load is announced.
                if (isBidding()){
                    double ecpm = parseEcpm(fullScreenVideoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                if (adListener != null) {
                    // Load success is reported here, once the video has downloaded, not in the
                    // SDK's onAdLoaded callback.
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - callbackStart;
                if (elapsed > 1698116270233l) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{
                    }, new byte[]{
                    }
                    )
                    );
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long callbackStart = System.currentTimeMillis();
                LogUtil.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // This callback carries no SDK message, so a fixed decoded string is recorded as
                // the failure reason before moving on.
                loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadNext();long elapsed = System.currentTimeMillis() - callbackStart; if (elapsed > 1698116270233l) {System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            @Override
            public void playCompletion() {
                long callbackStart = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG,  StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null){
                    // The SDK's playCompletion event is reported to the listener as onVideoFinish.
                    adListener.onVideoFinish();
                }long elapsed = System.currentTimeMillis() - callbackStart; if (elapsed > 1698116270233l) {System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            @Override
            public void onAdLoaded() {
                long callbackStart = System.currentTimeMillis();
                // Only logs. The framework treats the ad as loaded once onVideoDownloadSuccess
                // fires.
                LogUtil.info(AD_LOG_TAG,  StringDecoder.decode(new byte[]{}, new byte[]{}));long elapsed = System.currentTimeMillis() - callbackStart; if (elapsed > 1698116270233l) {System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            @Override
            public void onAdSkip(float v) {
                long callbackStart = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG,  StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // A skip is forwarded as onSkippedVideo, and the skip position value is
                    // ignored.
                    adListener.onSkippedVideo();
                }long elapsed = System.currentTimeMillis() - callbackStart; if (elapsed > 1698116270233l) {System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }
        }, false);
        // The request parameters and app sid are set before load() so that the request sent by
        // load() carries them.
        fullScreenVideoAd.setRequestParameters(createRequestParameters().build());
        fullScreenVideoAd.setAppSid(AdCoreContext.getInstance().getBaiduAppSid());
        fullScreenVideoAd.load();long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1698116270233l) {System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Reads two fields by reflection: the first from the SDK ad object, and the second from the
     * object found there. Both field names are decoded at runtime. Any reflection failure
     * propagates to the caller through the Throwable in the signature.
     */
    @Override
    protected Object fetchAdInfoObject() throws Throwable
    {
        long startTime = System.currentTimeMillis();
        // Reads a field nested two levels deep inside the SDK ad object
        Object innerObject = ReflectUtils.reflect(fullScreenVideoAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        Object result = ReflectUtils.reflect(innerObject).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1698116270233l) {System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return result;
    }

    @Override
    protected void biddingECPMLoss(AdLoader allianceLoader)
    {
        long startTime = System.currentTimeMillis();
        // The base class handles its own loss bookkeeping first. The SDK is told about the loss
        // only if an ad object was created.
        super.biddingECPMLoss(allianceLoader);
        if (fullScreenVideoAd != null) {
            // The price text and the parameter map built from the winning loader are both passed
            // to biddingFail, and are also logged with the source type and position id.
            String price = getEcpmText();
            HashMap map = buildEcpmParams(allianceLoader);
            LogUtil.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + price + StringDecoder.decode(new byte[]{}, new byte[]{}) + map.toString());
            fullScreenVideoAd.biddingFail(price, map);
        }long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1698116270233l) {System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    protected AdSourceType getAdSourceType()
    {
        long startTime = System.currentTimeMillis();
        // Marks this loader as the full-video source type.
        AdSourceType type = AdSourceType.FULL_VIDEO;
        long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1698116270233l) {System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}return type;
    }

    @Override
    protected void doShow(Activity activity)
    {
        long startTime = System.currentTimeMillis();
        // Shows the ad through the SDK. This needs loadAfterInit to have assigned
        // fullScreenVideoAd, because show() is called on it without a null check.
        fullScreenVideoAd.show();long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1698116270233l) {System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}

    }
}
