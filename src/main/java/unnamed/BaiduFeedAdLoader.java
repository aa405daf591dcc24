/*
 * Loads one native feed ad through the Baidu ad SDK for a configured position and exposes it to
 * the shared ad-loading flow. The constructor binds a BaiduNativeManager to the position, and
 * loadAfterInit requests ads asynchronously. A successful callback stores the first response,
 * prices it when bidding and wraps it in a BaiduNativeAd, while every failure path records a
 * statistic and hands off to the next source with loadNext. The stored response is later reused to
 * report bidding losses, to report a win when the ad is shown, and to read ad details by
 * reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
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

public class BaiduFeedAdLoader extends BaiduBaseAdLoader {

    /**
     * Built once per loader in the constructor and reused by every loadAfterInit call, so each
     * request goes to the same position.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * Null until onNativeLoad receives a non-empty list; biddingECPMLoss, the show listener and
     * fetchAdInfoObject all read it, and the first two skip their SDK calls while it is null.
     */
    private NativeResponse nativeResponse;

    /**
     * Adds no logic of its own and returns the base class answer unchanged.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        boolean isSupport = super.isSupportCalculateECPM();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270236L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isSupport;
    }

    public BaiduFeedAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adPosItem, IAdListener baseListener, AdWorkerParams adWorkerParams, String positionId) {
        super(context, adSource, adPosItem, baseListener, adWorkerParams, positionId);
        // Reads the inherited positionId field, so it has to run after the super constructor call.
        this.nativeManager = new BaiduNativeManager(context, this.positionId);
    }

    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        RequestParameters requestParameters = createRequestParameters().build();
        // The app sid comes from the shared AdCoreContext singleton and is applied again before
        // each request, ahead of loadFeedAd.
        this.nativeManager.setAppSid(AdCoreContext.getInstance().getBaiduAppSid());
        // Results arrive later through this listener, and each callback reaches back into the
        // outer loader through BaiduFeedAdLoader.this.
        this.nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long startTime = System.currentTimeMillis();
                LogUtil.info(BaiduFeedAdLoader.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list counts as a failed load: the statistic is recorded first,
                // then loadNext passes control on to the next source.
                if (list == null || list.size() == 0) {
                    BaiduFeedAdLoader.this.loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    BaiduFeedAdLoader.this.loadNext();
                } else {
                    // Only the first response is kept and any further entries are ignored; it
                    // replaces the response from an earlier load.
                    BaiduFeedAdLoader.this.nativeResponse = list.get(0);
                    // In bidding mode the response's ECPM level string is turned into a price by
                    // parseEcpm. The price is stored before onAdLoaded fires, so listeners already
                    // see it.
                    if (BaiduFeedAdLoader.this.isBidding()) {
                        double parseEcpm = BaiduFeedAdLoader.this.parseEcpm(BaiduFeedAdLoader.this.nativeResponse.getECPMLevel());
                        BaiduFeedAdLoader.this.setCurADSourceEcpmPrice(parseEcpm);
                    }
                    // doShow relies on this wrapper, which gets the current adListener so the
                    // wrapped ad can report events through it.
                    BaiduFeedAdLoader.this.nativeAdData = new BaiduNativeAd(BaiduFeedAdLoader.this.context, BaiduFeedAdLoader.this.nativeResponse, BaiduFeedAdLoader.this.adListener);
                    // Without a listener the ad is still stored, but nobody is notified of the
                    // load.
                    if (BaiduFeedAdLoader.this.adListener != null) {
                        BaiduFeedAdLoader.this.adListener.onAdLoaded();
                    }
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698116270235L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int reason, String message) {
                long startTime = System.currentTimeMillis();
                // Reason code and message are joined into one string that is used for both the log
                // line and the failure statistic.
                String str = reason + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                LogUtil.error(BaiduFeedAdLoader.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
                BaiduFeedAdLoader.this.loadFailStat(str);
                // The statistic is recorded before moving on, so it is attributed to this source
                // and not the next one.
                BaiduFeedAdLoader.this.loadNext();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698116270235L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int reason, String message) {
                long startTime = System.currentTimeMillis();
                // Handled the same way as onNativeFail: log, record the statistic, then loadNext.
                String str = reason + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                LogUtil.error(BaiduFeedAdLoader.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
                BaiduFeedAdLoader.this.loadFailStat(str);
                BaiduFeedAdLoader.this.loadNext();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698116270235L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();
                // A video download outcome is only logged and leaves the load result unchanged.
                LogUtil.info(BaiduFeedAdLoader.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698116270235L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();
                LogUtil.error(BaiduFeedAdLoader.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698116270235L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698116270235L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270236L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // Marks this loader as the feed type, whatever the base class does with that value.
        AdSourceType adSourceType = AdSourceType.FEED;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270236L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    // Reads an internal field of the Baidu response by reflection
    @Override
    protected Object fetchAdInfoObject() throws Throwable {
        // Declared to throw Throwable, so a failed field lookup reaches the caller instead of
        // being caught here.
        long startTime = System.currentTimeMillis();
        ReflectUtils reflectUtils = ReflectUtils.reflect(this.nativeResponse);
        Object obj = reflectUtils.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270236L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return obj;
    }

    @Override
    protected void biddingECPMLoss(AdLoader winerLoader) {
        long startTime = System.currentTimeMillis();
        // The base class handles its part of the loss first; the SDK is told about the loss only
        // if a response was actually loaded.
        super.biddingECPMLoss(winerLoader);
        if (this.nativeResponse != null) {
            // The price text and the extra parameters both come from base helpers, and the extras
            // are built from the winning loader.
            String ecpm = getEcpmText();
            HashMap extras = buildEcpmParams(winerLoader);
            LogUtil.debug(this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm + StringDecoder.decode(new byte[]{}, new byte[]{}) + extras.toString());
            // Passes the same price and extras that the debug line above logs to the SDK's loss
            // report.
            this.nativeResponse.biddingFail(ecpm, extras);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270236L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // The listener is replaced only when an ad wrapper exists, but renderNativeView below runs
        // either way.
        if (this.nativeAdData != null) {
            this.nativeAdData.setAdListener(new AdShowListener(this.adListener, null) {
                @Override
                public void onAdShowed() {
                    long startTime = System.currentTimeMillis();
                    // The super call forwards the show event to the wrapped adListener before any
                    // bidding report.
                    super.onAdShowed();
                    if (BaiduFeedAdLoader.this.isBidding() && BaiduFeedAdLoader.this.nativeResponse != null) {
                        LogUtil.debug(BaiduFeedAdLoader.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAdLoader.this.getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAdLoader.this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAdLoader.this.nativeResponse.getECPMLevel());
                        // A win is reported at show time rather than at load, and it uses the ECPM
                        // level the response holds at that moment.
                        BaiduFeedAdLoader.this.nativeResponse.biddingSuccess(BaiduFeedAdLoader.this.nativeResponse.getECPMLevel());
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1698116270236L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // Rendering happens after the listener swap, so show events raised during rendering reach
        // the bidding-aware listener.
        renderNativeView();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270236L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
