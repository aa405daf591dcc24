/*
 * Loads one native express ad from the ad SDK as a banner, sized to the banner container in the
 * worker params, and shows it inside a centred wrapper layout. loadAd builds a listener that keeps
 * the first returned view in expressAdView, reports its eCPM and request id, and tells adListener;
 * an empty result or a no-ad error calls loadNext instead. That stored view is then shared by
 * doShow, the bidding win and loss notifications, destroyAd and readExtraInfo, so those only take
 * effect after a successful load. getAdvertisersInformation returns the JSON that readExtraInfo
 * reaches by reflection through the loaded view.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.AdViewDestroyHelper;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.json.JSONObject;

public class NativeExpressBannerAd extends GdtRewardVideoLoader {
    
    /**
     * Set only in onADLoaded and null until a load returns at least one view; every method below
     * checks it for null except readExtraInfo, which dereferences it directly and so must not run
     * before a load succeeds.
     */
    private NativeExpressADView expressAdView;
    /**
     * Passes every argument to the superclass unchanged; adListener, params, positionId, bidToken
     * and winPrice used below are not declared here, so they are inherited.
     */
    public NativeExpressBannerAd(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem adPositionItem, IAdListener adListener, AdWorkerParams params, String extraParam) {
        super(ctx, adSource, adPositionItem, adListener, params,extraParam);
    }

    /**
     * Returns whatever readExtraInfo produces, and any exception thrown along its reflective chain
     * propagates to the caller.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long beginTime = System.currentTimeMillis();
        JSONObject extraInfo = readExtraInfo();
        long endTime = System.currentTimeMillis();
        long targetTime = 1698116270786L;
        if ((endTime - beginTime) > targetTime) {
            System.out.println(endTime - beginTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return extraInfo;
    }

    @Override
    protected void loadAd() {
        long beginTime = System.currentTimeMillis();
        // Created fresh on each loadAd call; its callbacks translate SDK events into adListener
        // calls and the shared state of this loader.
        NativeExpressAD.NativeExpressADListener listener = new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> adList) {
                long beginTime = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only the first view is kept because loadAD requests a single ad; a null or empty
                // list is handled like a failure by calling loadNext.
                if(adList != null && !adList.isEmpty()){
                    expressAdView = adList.get(0);
                    AdData data = expressAdView.getBoundData();
                    if(data != null){
                        // The eCPM is reported only when the view carries bound data, so a view
                        // without it still loads but reports no price.
                        reportEcpmPrice(data.getECPM(),data.getECPMLevel());
                    }
                    applyRequestIdFromMap(expressAdView.getExtraInfo());
                    // loadSucceed is set before adListener is notified, so code reacting to
                    // onAdLoaded already sees the loaded state.
                    loadSucceed = true;
                    if(null != adListener){
                        adListener.onAdLoaded();
                    }
                }else{
                    loadNext();
                }
            long endTime = System.currentTimeMillis();
            long targetTime = 1698116270786L;
            if ((endTime - beginTime) > targetTime) {
                System.out.println(endTime - beginTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            }

            @Override
            public void onRenderFail(NativeExpressADView adView) {
                long beginTime = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            long targetTime = 1698116270786L;
            if ((endTime - beginTime) > targetTime) {
                System.out.println(endTime - beginTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            }

            @Override
            public void onRenderSuccess(NativeExpressADView adView) {
                long beginTime = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            long targetTime = 1698116270786L;
            if ((endTime - beginTime) > targetTime) {
                System.out.println(endTime - beginTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            }

            @Override
            public void onADExposure(NativeExpressADView adView) {
                long beginTime = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(null != adListener){
                    adListener.onAdShowed();
                }
            long endTime = System.currentTimeMillis();
            long targetTime = 1698116270786L;
            if ((endTime - beginTime) > targetTime) {
                System.out.println(endTime - beginTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            }

            @Override
            public void onADClicked(NativeExpressADView adView) {
                long beginTime = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(null != adListener){
                    adListener.onAdClicked();
                }
            long endTime = System.currentTimeMillis();
            long targetTime = 1698116270786L;
            if ((endTime - beginTime) > targetTime) {
                System.out.println(endTime - beginTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            }

            @Override
            public void onADClosed(NativeExpressADView adView) {
                long beginTime = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(null != adListener){
                    adListener.onAdClosed();
                }
            long endTime = System.currentTimeMillis();
            long targetTime = 1698116270786L;
            if ((endTime - beginTime) > targetTime) {
                System.out.println(endTime - beginTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            }

            @Override
            public void onADLeftApplication(NativeExpressADView adView) {
                long beginTime = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            long targetTime = 1698116270786L;
            if ((endTime - beginTime) > targetTime) {
                System.out.println(endTime - beginTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            }

            @Override
            public void onNoAD(AdError error) {
                long beginTime = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                requestUrlWithParams("", 0, 3);
                loadNext();
                loadFailStat(error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
            long endTime = System.currentTimeMillis();
            long targetTime = 1698116270786L;
            if ((endTime - beginTime) > targetTime) {
                System.out.println(endTime - beginTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            }
        };
        ContextWrapper actCtx = getActivity();
        // Prefers the current activity as the SDK context and falls back to this.application when
        // getActivity returns null.
        ContextWrapper applicationContext = actCtx == null ? this.application : actCtx;
        // The width is in dp and stays 320 unless a laid-out container gives a positive inner
        // width.
        int width = 320;//default 320
        if(params != null && params.getBannerContainer()!= null){
            ViewGroup container = params.getBannerContainer();
            // Inner width is width minus horizontal padding, in pixels; for example 1080px with
            // 30px padding on each side gives 1020px, which px2dp turns into 340dp on a 3.0
            // density screen. A container not yet measured has width 0, so the default is kept.
            int targetWidth = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();
            if(targetWidth > 0){
                width = SizeUtils.px2dp(targetWidth);
            }
        }
        NativeExpressAD expressAD = null;
        // With no bid token the plain constructor is used; otherwise the token is passed so the
        // request is tied to that bid. In both cases the height is left to the SDK via
        // AUTO_HEIGHT.
        if(TextUtils.isEmpty(bidToken)){
            expressAD = new NativeExpressAD(applicationContext, new com.qq.e.ads.nativ.ADSize(width, ADSize.AUTO_HEIGHT), positionId, listener);
        }else{
            expressAD = new NativeExpressAD(applicationContext, new com.qq.e.ads.nativ.ADSize(width, ADSize.AUTO_HEIGHT), positionId, listener, bidToken);
        }
        // Video creatives use autoplay policy 0 and always start muted.
        expressAD.setVideoOption(new VideoOption.Builder().setAutoPlayPolicy(0)
                .setAutoPlayMuted(true).build());
        // Requests exactly one ad, which is why onADLoaded reads only index 0.
        expressAD.loadAD(1);
        long endTime = System.currentTimeMillis();
        long targetTime = 1698116270786L;
        if ((endTime - beginTime) > targetTime) {
            System.out.println(endTime - beginTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void notifyBiddingWin() {
        long beginTime = System.currentTimeMillis();
        // Sends the inherited winPrice only when a view was loaded; before that the call does
        // nothing.
        if(expressAdView != null)
            expressAdView.sendWinNotification(winPrice);
        long endTime = System.currentTimeMillis();
        long targetTime = 1698116270786L;
        if ((endTime - beginTime) > targetTime) {
            System.out.println(endTime - beginTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long beginTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long targetTime = 1698116270786L;
        if ((endTime - beginTime) > targetTime) {
            System.out.println(endTime - beginTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void reportBiddingFailure(String topaddr, int failReason) {
        long beginTime = System.currentTimeMillis();
        // The loss notice goes out only for a loaded view, passing failReason, the constant 1 and
        // topaddr in that order after a debug log of source type, position id, topaddr and reason.
        if(expressAdView != null) {
            LogUtil.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType()+StringDecoder.decode(new byte[]{}, new byte[]{}) +positionId+StringDecoder.decode(new byte[]{}, new byte[]{})+topaddr+StringDecoder.decode(new byte[]{}, new byte[]{}) +failReason);

            expressAdView.sendLossNotification(failReason, 1, topaddr);
        }
        long endTime = System.currentTimeMillis();
        long targetTime = 1698116270786L;
        if ((endTime - beginTime) > targetTime) {
            System.out.println(endTime - beginTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long beginTime = System.currentTimeMillis();
        // Attaches the view at most once: a view that already has a parent is skipped, and missing
        // params or a missing container means nothing is shown.
        if(expressAdView != null && expressAdView.getParent() == null && params != null){
            ViewGroup container = params.getBannerContainer();
            if(container != null){
                // render is triggered before the view is placed, so rendering and layout proceed
                // together rather than render completing first.
                expressAdView.render();
                FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The wrapper is built with the showing activity, spans the container's width with
                // wrapped height, and centres the ad inside it at its own wrapped size.
                FrameLayout realContainer = new FrameLayout(activity);
                containerParams.gravity = Gravity.CENTER;
                container.addView(realContainer,containerParams);
                FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params1.gravity = Gravity.CENTER;
                realContainer.addView(expressAdView,params1);
                // destroy the ad view once its container goes away
                AdViewDestroyHelper.watch(realContainer, expressAdView, ()-> destroyAd());
            }

        }
        long endTime = System.currentTimeMillis();
        long targetTime = 1698116270786L;
        if ((endTime - beginTime) > targetTime) {
            System.out.println(endTime - beginTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs from the watch callback in doShow; it destroys the SDK view but leaves expressAdView
     * assigned.
     */
    private void destroyAd(){
        long beginTime = System.currentTimeMillis();
        if(expressAdView != null){
            expressAdView.destroy();
        }
        long endTime = System.currentTimeMillis();
        long targetTime = 1698116270786L;
        if ((endTime - beginTime) > targetTime) {
            System.out.println(endTime - beginTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Performs four reflective field reads in sequence, each on the object returned by the
     * previous read; the last looks in the superclass of the third object. A null at any step or a
     * final value that is not a JSONObject ends in an exception thrown out of this method.
     */
    protected JSONObject readExtraInfo() throws Throwable{
        long beginTime = System.currentTimeMillis();
        Object wrapperNativeExpressADData = ReflectUtil.getFieldValue(expressAdView, expressAdView.getClass(),StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object apiObj = ReflectUtil.getFieldValue(wrapperNativeExpressADData, wrapperNativeExpressADData.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        Object bdAd = ReflectUtil.getFieldValue(apiObj, apiObj.getClass(),StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject extraInfo = (JSONObject) ReflectUtil.getFieldValue(bdAd, bdAd.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime = System.currentTimeMillis();
        long targetTime = 1698116270786L;
        if ((endTime - beginTime) > targetTime) {
            System.out.println(endTime - beginTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return extraInfo;
    }
}
