/*
 * Loads one feed-style native ad through BaiduNativeManager, keeps the first response, wraps it in
 * a native-ad object and reports the outcome to the ad listener. loadAfterInit starts the request,
 * and its callback fills nativeResponse and the inherited nativeAdData, which doShow,
 * biddingECPMLoss and fetchAdInfoObject read later, so those act on a loaded ad only after a
 * successful load. Empty, failed and no-ad results record a failure stat and hand off through
 * loadNext. In bidding mode the response's ECPM level sets this source's price, a lost auction is
 * reported with biddingFail, and a shown ad reports biddingSuccess.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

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

public class FeedNativeAdLoader extends  BaiduBaseAdLoader{
    /**
     * First element of the most recent successful load; null until onNativeLoad assigns it, which
     * is why the bidding and show paths check it before use.
     */
    private NativeResponse nativeResponse;
    /**
     * Built once per loader in the constructor and reused for each loadAfterInit call.
     */
    private BaiduNativeManager nativeManager;

    @Override
    public boolean isSupportCalculateECPM() {
        long l = System.currentTimeMillis();
        // The result comes straight from the superclass; the surrounding timing only prints when
        // the elapsed milliseconds exceed the fixed threshold, and the same wrapper recurs in
        // every method below.
        boolean superResult = super.isSupportCalculateECPM();
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1698116270231L) {
            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return superResult;
    }

    public FeedNativeAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String placeId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, placeId);
        // Created after super(...) so that the inherited positionId is already assigned when the
        // manager is bound to it.
        nativeManager = new BaiduNativeManager(context, positionId);
    }


    @Override
    protected void loadAfterInit() {
        long l = System.currentTimeMillis();

        RequestParameters.Builder builder = createRequestParameters();
        RequestParameters requestParameters = builder.build();
        // The app sid is read from the global AdCoreContext and applied on every load, before
        // loadFeedAd sends the request.
        nativeManager.setAppSid(AdCoreContext.getInstance().getBaiduAppSid());
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long l = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list counts as a failure: the stat is recorded and loadNext lets
                // the chain continue, and onAdLoaded is not fired.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                } else {
                    // Only the first response is kept; any further entries in the list are
                    // ignored.
                    nativeResponse = list.get(0);
                    if (FeedNativeAdLoader.this.isBidding()) {
                        // The ECPM level text is parsed to a double only for bidding loads;
                        // non-bidding loads leave the source price untouched.
                        double ecpmPrice = parseEcpm(nativeResponse.getECPMLevel());
                        setCurADSourceEcpmPrice(ecpmPrice);
                    }
                    // Style type 37 gets BaiduNativeAd4 plus a video preload through the
                    // XAdNativeResponse cast; every other style type is wrapped in BaiduNativeAd3.
                    if (nativeResponse.getStyleType() == 37) {
                        LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        nativeAdData = new BaiduNativeAd4(context, nativeResponse, adListener);
                        ((XAdNativeResponse)nativeResponse).preloadVideoMaterial();
                    } else {
                        LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        nativeAdData = new BaiduNativeAd3(nativeResponse, adListener);
                    }
                    // onAdLoaded fires only after nativeAdData is assigned, so a listener reacting
                    // to it can already show the ad.
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                }

                long l1 = System.currentTimeMillis() - l;
                if (l1 > 1698116270230L) {
                    System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int i, String s) {
                long l = System.currentTimeMillis();
                // The numeric code is prepended to the message so the failure stat carries both;
                // for example, code 100 and message m become "100", the separator, then m.
                s = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                LogUtil.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                loadFailStat(s);
                loadNext();

                long l1 = System.currentTimeMillis() - l;
                if (l1 > 1698116270230L) {
                    System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int i, String s) {
                long l = System.currentTimeMillis();
                // A no-fill result is handled exactly like onNativeFail: same message format,
                // failure stat and fallback to loadNext.
                s = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                LogUtil.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                loadFailStat(s);
                loadNext();

                long l1 = System.currentTimeMillis() - l;
                if (l1 > 1698116270230L) {
                    System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long l = System.currentTimeMillis();
                // Video download results are only logged; they do not change the load state or
                // notify the listener.
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long l1 = System.currentTimeMillis() - l;
                if (l1 > 1698116270230L) {
                    System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long l = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long l1 = System.currentTimeMillis() - l;
                if (l1 > 1698116270230L) {
                    System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long l = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long l1 = System.currentTimeMillis() - l;
                if (l1 > 1698116270230L) {
                    System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1698116270231L) {
            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object fetchAdInfoObject() throws Throwable{
        long l = System.currentTimeMillis();
        // Reads a field of the stored response by reflection, with the field name decoded at
        // runtime; any reflection failure propagates through the method's throws Throwable.
        Object adInfoObject = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1698116270231L) {
            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfoObject;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long l = System.currentTimeMillis();
        // This loader always reports the FEED source type.
        AdSourceType result = AdSourceType.FEED;
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1698116270231L) {
            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    protected void biddingECPMLoss(AdLoader loser) {
        long l = System.currentTimeMillis();
        // The base class handles the loss first; the SDK is told about it only when a response was
        // loaded, using the ECPM text and loser parameters built by the base class.
        super.biddingECPMLoss(loser);
        if (nativeResponse != null) {
            String ecpm = getEcpmText();
            HashMap map = buildEcpmParams(loser);
            LogUtil.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm + StringDecoder.decode(new byte[]{}, new byte[]{}) + map.toString());
            nativeResponse.biddingFail(ecpm, map);
        }
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1698116270231L) {
            System.out.println(l1 +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long l = System.currentTimeMillis();
        // The show listener is attached only when a wrapper exists, but adStyle and
        // renderNativeView below run either way.
        if (nativeAdData != null){
            nativeAdData.setAdListener(new AdShowListener(adListener , null){
                @Override
                public void onAdShowed()
                {
                    long l = System.currentTimeMillis();
                    super.onAdShowed();
                    // Each onAdShowed call in bidding mode reports a win with the response's own
                    // ECPM level, after the wrapped listener has been notified through
                    // super.onAdShowed().
                    if (FeedNativeAdLoader.this.isBidding() && nativeResponse != null) {
                        LogUtil.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + FeedNativeAdLoader.this.getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    long l1 = System.currentTimeMillis() - l;
                    if (l1 > 1698116270230L) {
                        System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // adStyle is assigned before renderNativeView is called, so that call sees the value 2.
        adStyle = 2;
        renderNativeView();
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1698116270231L) {
            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
