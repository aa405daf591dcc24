/*
 * Connects a Baidu native feed ad to the ad-core loading flow. The constructor binds a native
 * manager to the position id, and loadAfterInit requests feed ads, keeps only the first response,
 * wraps it for rendering and tells the shared listener. Empty results and SDK failures record a
 * failure statistic and pass control to the next source through loadNext. In bidding mode, the
 * response's eCPM level sets this source's price. Later, doShow reports a bidding win once the ad
 * is shown, or biddingECPMLoss reports a loss against the winning loader, so both depend on a
 * completed load.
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

public class BaiduFeedAd extends BaiduBaseAdLoader {
    /**
     * Created once per loader from the context and the positionId value as it stands after the
     * base constructor has run, and reused for every load request.
     */
    private final BaiduNativeManager baiduManager;
    /**
     * First response of the latest successful load; it stays null until onNativeLoad receives a
     * non-empty list, and the loss, win and reflection paths below all read it.
     */
    private NativeResponse nativeResponse;

    public BaiduFeedAd(Context baseContext, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sdkKey) {
        super(baseContext, adSource, positionConfigItem, adListener, adWorkerParams, sdkKey);
        baiduManager = new BaiduNativeManager(baseContext, positionId);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType type = AdSourceType.FEED;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270232L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        // Request parameters come from the base-class builder, and the app sid is read from the
        // global core context on each load rather than once in the constructor, so a changed sid
        // applies to the next request.
        RequestParameters parameters = createRequestParameters().build();
        baiduManager.setAppSid(AdCoreContext.getInstance().getBaiduAppSid());

        baiduManager.loadFeedAd(parameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long startTime = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null list and an empty list are handled like an SDK failure: log a stat, move
                // to the next source and return. nativeResponse is left untouched, so a value from
                // an earlier load would remain.
                if (list == null || list.size() == 0) {
                    String failMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                    loadFailStat(failMsg);
                    loadNext();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1698116270231L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first element is used and any further responses in the list are
                // ignored.
                nativeResponse = list.get(0);
                // The price is recorded only for bidding sources; for example, a response whose
                // level text parses to 1.5 sets this source's current price to 1.5.
                if (isBidding()) {
                    double ecpm = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                // The wrapper is built before onAdLoaded fires, so a listener that reacts at once
                // finds nativeAdData ready for doShow.
                nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698116270231L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int reason, String message) {
                long startTime = System.currentTimeMillis();
                // The numeric reason code, a separator and the SDK message form one string, which
                // is used for both the error log and the failure statistic.
                String msg = reason + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                LogUtil.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                loadFailStat(msg);
                loadNext();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698116270231L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int reason, String message) {
                // Handled exactly like onNativeFail: no ad counts as a load failure and moves the
                // chain on to the next source.
                long startTime = System.currentTimeMillis();
                String msg = reason + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                LogUtil.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                loadFailStat(msg);
                loadNext();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698116270232L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                // Video download success is only logged and does not change the load result or
                // notify the listener.
                long startTime = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698116270232L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                // A failed video download is only logged; the ad already reported as loaded stays
                // loaded.
                long startTime = System.currentTimeMillis();
                LogUtil.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698116270232L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                // Closing the landing page is forwarded to the listener as the ad being closed.
                long startTime = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698116270232L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270232L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void biddingECPMLoss(AdLoader winner) {
        long startTime = System.currentTimeMillis();
        // The base loss handling runs first. The SDK is told about the loss only when a response
        // exists, with the eCPM text and parameters built from the winning loader.
        super.biddingECPMLoss(winner);
        if (nativeResponse != null) {
            String ecpmText = getEcpmText();
            HashMap<String, Object> params = buildEcpmParams(winner);
            LogUtil.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + ecpmText + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + params.toString());
            nativeResponse.biddingFail(ecpmText, params);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270232L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object fetchAdInfoObject() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Reads one named field of the response by reflection. A failure propagates to the caller
        // through the declared Throwable.
        Object object = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270232L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (nativeAdData != null) {
            // A new show listener replaces the one set when the wrapper was built; it keeps
            // forwarding to adListener through the AdShowListener base.
            nativeAdData.setAdListener(new AdShowListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    long startTime = System.currentTimeMillis();
                    // The base show callback runs before the bidding report, and success is
                    // reported only for bidding sources with a loaded response, passing back the
                    // response's own eCPM level.
                    super.onAdShowed();
                    if (BaiduFeedAd.this.isBidding() && nativeResponse != null) {
                        LogUtil.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAd.this.getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1698116270232L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // adStyle is assigned before renderNativeView is called, so anything rendering reads sees
        // the value 2. Rendering runs even when nativeAdData is null, in which case no show
        // listener is attached.
        adStyle = 2;
        renderNativeView();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270232L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        // Returns the base-class answer unchanged.
        boolean supported = super.isSupportCalculateECPM();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270232L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return supported;
    }
}
