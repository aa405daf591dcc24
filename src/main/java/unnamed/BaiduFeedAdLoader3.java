/*
 * Loads a single Baidu native feed ad sized to the app screen width at a 16:9 ratio. The first
 * returned response goes into a BaiduNativeAd4 wrapper and the listener is told the ad loaded; an
 * empty result or an SDK error records a failure and moves on to the next ad source. The
 * nativeResponse field is written by the load callback and later read by the bidding-loss report,
 * the reflective ad-info lookup and the show listener, so those calls only have a response after a
 * successful load. In bidding mode the response's ECPM sets this source's price, a loss is
 * reported when another loader wins, and a win is reported when the ad is shown.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.HashMap;
import java.util.List;

/**
 * 百度信息流广告的封装类
 */
public class BaiduFeedAdLoader3 extends BaiduBaseAdLoader {

    /**
     * Built once in the constructor and reused by every load this loader makes.
     */
    private final BaiduNativeManager baiduNativeManager;
    /**
     * Null until onNativeLoad receives a non-empty list. biddingECPMLoss and the show callback
     * check it for null before using it; fetchAdInfoObject does not.
     */
    private NativeResponse nativeResponse;

    public BaiduFeedAdLoader3(Context ctx, AdSource adsource, PositionConfigBean.PositionConfigItem positionItem, IAdListener adListener, AdWorkerParams adWorkerParams, String tag) {
        super(ctx, adsource, positionItem, adListener, adWorkerParams, tag);

        // positionId is read only after super(...) returns, so the base constructor must have set
        // it by this point.
        baiduNativeManager = new BaiduNativeManager(ctx, positionId, true);
    }

    @Override
    protected void loadAfterInit() {
        long window90 = System.currentTimeMillis();
        int flowAdW = ScreenUtils.getAppScreenWidth();
        // The height is the screen width divided by 16/9 and then truncated; for example, a width
        // of 1080 gives 1080 / 1.77777778 ≈ 607.5, which becomes 607.
        int flowAdH = (int) (flowAdW / 1.77777778f); // 以 16：9 广告来开设高度
        RequestParameters requestParameters = createRequestParameters().setWidth(flowAdW).setHeight(flowAdH).build();
        // The app sid is taken from the global AdCoreContext on every load, so it is set before
        // loadFeedAd sends the request.
        baiduNativeManager.setAppSid(AdCoreContext.getInstance().getBaiduAppSid());
        // The SDK delivers the result through these callbacks. Each failure path calls
        // loadFailStat and then loadNext, which hands control to the next ad source.
        baiduNativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long before = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list counts as a load failure, just as an SDK error does, so
                // this source either supplies one ad or falls through.
                if (list == null || list.size() == 0) {
                    String errMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                    loadFailStat(errMsg);
                    loadNext(); //load next ad source
                    long after = System.currentTimeMillis();
                    if (after - before > 1698116270238L) {
                        System.out.println((after - before) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                // Only the first response is kept; any further responses in the list are ignored.
                nativeResponse = list.get(0);

                // The price is set only for bidding sources and is parsed by parseEcpm from the
                // ECPM level string the SDK returns.
                if (isBidding()) {
                    double ecpm = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }

                // The wrapper is created before onAdLoaded fires, so doShow finds nativeAdData
                // already set once the listener hears about the load.
                nativeAdData = new BaiduNativeAd4(context, nativeResponse, adListener);
                ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();
                // The listener is optional, so a missing one is skipped instead of causing a
                // crash.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long after = System.currentTimeMillis();
                if (after - before > 1698116270238L) {
                    System.out.println((after - before) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int errorcode, String msg) {
                long before = System.currentTimeMillis();
                // The message joins the numeric error code and the SDK text with a decoded
                // separator; this same string is both logged and passed to loadFailStat.
                String errorMsg = errorcode + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg;

                LogUtil.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                // The failure sequence matches the empty-list case: record the failure, then load
                // the next source.
                loadFailStat(errorMsg);
                loadNext(); //load next ad source
                long after = System.currentTimeMillis();
                if (after - before > 1698116270238L) {
                    System.out.println((after - before) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int errorcode, String msg) {
                long before = System.currentTimeMillis();
                String errorMsg = errorcode + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg;
                LogUtil.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);

                loadFailStat(errorMsg);
                loadNext(); //load next ad source
                long after = System.currentTimeMillis();
                if (after - before > 1698116270238L) {
                    System.out.println((after - before) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long before = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long after = System.currentTimeMillis();
                if (after - before > 1698116270238L) {
                    System.out.println((after - before) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long before = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long after = System.currentTimeMillis();
                if (after - before > 1698116270238L) {
                    System.out.println((after - before) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long before = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long after = System.currentTimeMillis();
                if (after - before > 1698116270238L) {
                    System.out.println((after - before) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long window90End = System.currentTimeMillis();
        if (window90End - window90 > 1698116270239L) {
            System.out.println((window90End - window90) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void biddingECPMLoss(AdLoader nextLoader) {
        long window91 = System.currentTimeMillis();
        super.biddingECPMLoss(nextLoader);
        if (nativeResponse != null) {
            String winEcpm = getEcpmText();
            HashMap lossParams = buildEcpmParams(nextLoader);
            LogUtil.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winEcpm
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + lossParams.toString());
            // This reports to the Baidu SDK that this ad lost the auction, passing the winning
            // ECPM text and the built parameters.
            nativeResponse.biddingFail(winEcpm, lossParams);
        }
        long window91End = System.currentTimeMillis();
        if (window91End - window91 > 1698116270239L) {
            System.out.println((window91End - window91) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    protected Object fetchAdInfoObject() throws Throwable {
        long window92 = System.currentTimeMillis();
        Object adInfo = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long window92End = System.currentTimeMillis();
        if (window92End - window92 > 1698116270239L) {
            System.out.println((window92End - window92) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }


    @Override
    public boolean isSupportCalculateECPM() {
        long window93 = System.currentTimeMillis();
        boolean result3 = super.isSupportCalculateECPM();
        long window93End = System.currentTimeMillis();
        if (window93End - window93 > 1698116270239L) {
            System.out.println((window93End - window93) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result3;
    }

    @Override
    protected boolean isVideo() {
        long window94 = System.currentTimeMillis();
        long window94End = System.currentTimeMillis();
        if (window94End - window94 > 1698116270239L) {
            System.out.println((window94End - window94) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }


    @Override
    protected void doShow(Activity act) {
        long window95 = System.currentTimeMillis();
        if (params != null && params.getBannerContainer() != null) {
            if (nativeAdData != null) {
                // The show listener is replaced only when a wrapper exists, but renderNativeView
                // is called either way.
                nativeAdData.setAdListener(new AdShowListener(adListener, null) {
                    @Override
                    public void onAdShowed() {
                        long window96 = System.currentTimeMillis();
                        // The base AdShowListener handling runs before the win is reported to the
                        // SDK.
                        super.onAdShowed();
                        if (isBidding() && nativeResponse != null) {
                            LogUtil.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + nativeResponse.getECPMLevel());
                            // The win is reported with the ad's own ECPM level as the price, and
                            // only for bidding sources whose response has loaded.
                            nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                        }
                        long window96End = System.currentTimeMillis();
                        if (window96End - window96 > 1698116270239L) {
                            System.out.println((window96End - window96) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
            }

            // The actual view rendering is delegated to the base class once the listener is in
            // place.
            renderNativeView();
            long window95End = System.currentTimeMillis();
            if (window95End - window95 > 1698116270239L) {
                System.out.println((window95End - window95) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            // This path covers a missing params object or banner container and treats the show
            // attempt as a failed load.
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            LogUtil.error(AD_LOG_TAG, msg);
            loadFailStat(msg);
            loadNext(); //load next ad source

            long window95End = System.currentTimeMillis();
            if (window95End - window95 > 1698116270239L) {
                System.out.println((window95End - window95) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

    }


    @Override
    protected com.telmeno.core.adcore.global.AdSourceType getAdSourceType() {
        long window97 = System.currentTimeMillis();
        com.telmeno.core.adcore.global.AdSourceType result4 = com.telmeno.core.adcore.global.AdSourceType.FEED;
        long window97End = System.currentTimeMillis();
        if (window97End - window97 > 1698116270239L) {
            System.out.println((window97End - window97) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result4;
    }

}
