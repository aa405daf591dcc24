/*
 * Loads one Baidu native feed ad for the configured position and exposes it through a native-ad
 * wrapper. The constructor binds a BaiduNativeManager to positionId, and loadAfterInit sends the
 * request. The SDK callbacks then either record a failure and move on with loadNext, or store the
 * first response in nativeResponse, set its bidding price, build nativeAdData and signal
 * onAdLoaded. nativeResponse is null until that success callback runs, so biddingECPMLoss,
 * doShow's show listener and fetchAdInfoObject only report to the SDK after a load has succeeded.
 * doShow reports a bidding win when the ad is actually shown, and biddingECPMLoss reports a loss.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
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
import java.util.List;

public class BaiduFeedAdLoader2 extends BaiduBaseAdLoader {
    /**
     * Created once in the constructor and reused by every call to loadAfterInit.
     */
    private BaiduNativeManager nativeManager;
    /**
     * Holds only the first ad of the last successful load and stays null until onNativeLoad gets a
     * non-empty list.
     */
    private NativeResponse nativeResponse;

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        boolean supportCalculateECPM = super.isSupportCalculateECPM();
        long elapsed = System.currentTimeMillis() - startTime;
        long excess = elapsed - 1698116270242L;
        if (excess <= 0) {
            return supportCalculateECPM;
        }
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return supportCalculateECPM;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.FEED;
        long elapsed = System.currentTimeMillis() - startTime;
        long excess = elapsed - 1698116270242L;
        if (excess <= 0) {
            return adSourceType;
        }
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adSourceType;
    }

    public BaiduFeedAdLoader2(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String str) {
        super(context, adSource, positionConfigItem, iAdListener, adWorkerParams, str);
        // Reads positionId after the super constructor has run, so the manager is bound to
        // whatever id the base class set there.
        this.nativeManager = new BaiduNativeManager(context, this.positionId);
    }

    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        RequestParameters.Builder createRequestParameters = createRequestParameters();
        // Width stays 0 when params or the banner container is null, or when the container has not
        // been laid out yet, since Android views report width 0 before layout.
        int i = 0;
        if (this.params != null) {
            ViewGroup bannerContainer = this.params.getBannerContainer();
            if (bannerContainer != null) {
                i = bannerContainer.getWidth();
            }
        }
        // A container 1080 px wide sends setWidth(1080); a width of 0 leaves the request without a
        // width so the SDK default applies.
        if (i > 0) {
            createRequestParameters.setWidth(i);
        }
        // The app sid is read from the global context on every load, so a value changed there
        // applies to the next request.
        this.nativeManager.setAppSid(AdCoreContext.getInstance().getBaiduAppSid());
        // The listener is called back after loadAfterInit has returned; nothing below depends on
        // the result.
        this.nativeManager.loadFeedAd(createRequestParameters.build(), new BaiduNativeManager.FeedAdListener() {

            @Override
            public void onNoAd(int i, String str) {
                long startTime = System.currentTimeMillis();
                String str2 = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str;
                LogUtil.error(BaiduFeedAdLoader2.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + str2);
                BaiduFeedAdLoader2.this.loadFailStat(str2);
                BaiduFeedAdLoader2.this.loadNext();
                long elapsed = System.currentTimeMillis() - startTime;
                long excess = elapsed - 1698116270241L;
                if (excess <= 0) {
                    return;
                }
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onLpClosed() {
                long startTime = System.currentTimeMillis();
                LogUtil.info(BaiduFeedAdLoader2.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                long excess = elapsed - 1698116270241L;
                if (excess <= 0) {
                    return;
                }
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();
                LogUtil.info(BaiduFeedAdLoader2.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                long excess = elapsed - 1698116270241L;
                if (excess <= 0) {
                    return;
                }
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();
                LogUtil.info(BaiduFeedAdLoader2.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                long excess = elapsed - 1698116270241L;
                if (excess <= 0) {
                    return;
                }
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long startTime = System.currentTimeMillis();
                LogUtil.info(BaiduFeedAdLoader2.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list is handled like onNoAd, with a failure record and loadNext,
                // so the loader never keeps a stale response from this call.
                if (list == null || list.size() == 0) {
                    BaiduFeedAdLoader2.this.loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    BaiduFeedAdLoader2.this.loadNext();
                    long elapsed = System.currentTimeMillis() - startTime;
                    long excess = elapsed - 1698116270241L;
                    if (excess <= 0) {
                        return;
                    }
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                // Only the first response is kept and any others in the list are dropped.
                BaiduFeedAdLoader2.this.nativeResponse = list.get(0);
                // The price is set only in bidding mode, where parseEcpm turns the response's ECPM
                // level string into a number for comparison with other sources.
                if (BaiduFeedAdLoader2.this.isBidding()) {
                    double parseEcpm = BaiduFeedAdLoader2.this.parseEcpm(BaiduFeedAdLoader2.this.nativeResponse.getECPMLevel());
                    BaiduFeedAdLoader2.this.setCurADSourceEcpmPrice(parseEcpm);
                }
                // style type 37 is a video feed ad
                if (BaiduFeedAdLoader2.this.nativeResponse.getStyleType() == 37) {
                    LogUtil.info(BaiduFeedAdLoader2.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The video wrapper also gets the context. The cast to XAdNativeResponse
                    // throws ClassCastException if the SDK returns some other NativeResponse
                    // implementation.
                    BaiduFeedAdLoader2.this.nativeAdData = new BaiduNativeAd4(BaiduFeedAdLoader2.this.context, BaiduFeedAdLoader2.this.nativeResponse, BaiduFeedAdLoader2.this.adListener);
                    ((XAdNativeResponse) BaiduFeedAdLoader2.this.nativeResponse).preloadVideoMaterial();
                } else {
                    LogUtil.info(BaiduFeedAdLoader2.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Non-video styles use the wrapper that needs no context and starts no
                    // preload.
                    BaiduFeedAdLoader2.this.nativeAdData = new BaiduNativeAd3(BaiduFeedAdLoader2.this.nativeResponse, BaiduFeedAdLoader2.this.adListener);
                }
                // onAdLoaded fires only after nativeAdData is assigned, so a listener that shows
                // the ad at once finds it ready.
                if (BaiduFeedAdLoader2.this.adListener != null) {
                    BaiduFeedAdLoader2.this.adListener.onAdLoaded();
                }
                long elapsed2 = System.currentTimeMillis() - startTime;
                long excess2 = elapsed2 - 1698116270241L;
                if (excess2 <= 0) {
                    return;
                }
                System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onNativeFail(int i, String str) {
                long startTime = System.currentTimeMillis();
                String str2 = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str;
                LogUtil.error(BaiduFeedAdLoader2.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + str2);
                BaiduFeedAdLoader2.this.loadFailStat(str2);
                BaiduFeedAdLoader2.this.loadNext();
                long elapsed = System.currentTimeMillis() - startTime;
                long excess = elapsed - 1698116270241L;
                if (excess <= 0) {
                    return;
                }
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        long excess = elapsed - 1698116270242L;
        if (excess <= 0) {
            return;
        }
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected Object fetchAdInfoObject() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Reads a field of the SDK response by name through reflection. Any reflection error
        // leaves the method through its throws Throwable clause.
        Object obj = ReflectUtils.reflect(this.nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - startTime;
        long excess = elapsed - 1698116270242L;
        if (excess <= 0) {
            return obj;
        }
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return obj;
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        // The base class handles the loss first; the SDK is told only if a response was actually
        // loaded.
        super.biddingECPMLoss(adLoader);
        if (this.nativeResponse != null) {
            String ecpmText = getEcpmText();
            HashMap buildEcpmParams = buildEcpmParams(adLoader);
            LogUtil.debug(this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmText + StringDecoder.decode(new byte[]{}, new byte[]{}) + buildEcpmParams.toString());
            // Reports the loss to the SDK with this loader's eCPM text and the parameters built
            // from the winning loader.
            this.nativeResponse.biddingFail(ecpmText, buildEcpmParams);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        long excess = elapsed - 1698116270242L;
        if (excess <= 0) {
            return;
        }
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // When nativeAdData is null the listener is not replaced, but renderNativeView is still
        // called below.
        if (this.nativeAdData != null) {
            // AdShowListener wraps the current adListener, and super.onAdShowed forwards the show
            // event to it.
            this.nativeAdData.setAdListener(new AdShowListener(this.adListener, null) {

                @Override
                public void onAdShowed() {
                    long startTime = System.currentTimeMillis();
                    super.onAdShowed();
                    // The bidding win is reported only when the ad is shown, and only in bidding
                    // mode with a loaded response. It passes the response's own ECPM level back to
                    // the SDK.
                    if (BaiduFeedAdLoader2.this.isBidding() && BaiduFeedAdLoader2.this.nativeResponse != null) {
                        LogUtil.debug(BaiduFeedAdLoader2.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAdLoader2.this.getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAdLoader2.this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAdLoader2.this.nativeResponse.getECPMLevel());
                        BaiduFeedAdLoader2.this.nativeResponse.biddingSuccess(BaiduFeedAdLoader2.this.nativeResponse.getECPMLevel());
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    long excess = elapsed - 1698116270241L;
                    if (excess <= 0) {
                        return;
                    }
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        }
        // Rendering happens after the listener swap, so a show event raised while rendering
        // already reaches the wrapped listener.
        renderNativeView();
        long elapsed = System.currentTimeMillis() - startTime;
        long excess = elapsed - 1698116270242L;
        if (excess <= 0) {
            return;
        }
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
