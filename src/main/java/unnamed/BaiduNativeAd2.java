/*
 * Loads one native feed ad for an ad position through the SDK's BaiduNativeManager, keeps the
 * first returned response and reports the result to the ad listener. loadAfterInit starts the
 * request. On success its callback stores the response, sets the bidding price, wraps the response
 * as nativeAdData and fires onAdLoaded. On failure it records the failure and calls loadNext.
 * Later calls use that stored nativeResponse: doShow reports a bidding win once the ad is shown,
 * biddingECPMLoss reports a loss, and fetchAdInfoObject reads one of its fields by reflection.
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

/**
 * Loader whose source type is reported as INTERACTION even though it requests a feed ad;
 * nativeResponse stays null until a load returns at least one response.
 */
public class BaiduNativeAd2 extends BaiduBaseAdLoader {
    /**
     * Created once in the constructor from the context and positionId, then reused for every
     * loadAfterInit call.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * Overwritten on each successful load and never cleared on failure, so a later failed load
     * leaves the previous response in place.
     */
    private NativeResponse nativeResponse;


    /**
     * Returns the superclass answer unchanged; the timing block around it does not alter the
     * result.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long beforecom = System.currentTimeMillis();

        boolean out = super.isSupportCalculateECPM();

        long elapsed = System.currentTimeMillis() - beforecom;
        if(elapsed > 1698116270235L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return out;
    }

    public BaiduNativeAd2(Context rContext, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener loadListener, AdWorkerParams adWorkerParams,String apid) {
        super(rContext, adSource, positionConfigItem, loadListener, adWorkerParams,apid);
        // Built after super() so that positionId, read from the base class here, has already been
        // set by the base constructor.
        nativeManager = new BaiduNativeManager(rContext, positionId);
    }

    @Override
    protected void loadAfterInit() {
        long beforecom = System.currentTimeMillis();

        // A fresh request is built on every load, so changes to the base parameters apply to the
        // next request.
        RequestParameters parameter = createRequestParameters().build();
        //使用动态appsid。
        nativeManager.setAppSid(AdCoreContext.getInstance().getBaiduAppSid());
        // Each failing callback below calls loadFailStat before loadNext, so the failure is
        // recorded before the next source is tried.
        nativeManager.loadFeedAd(parameter, new BaiduNativeManager.FeedAdListener() {
            /**
             * 成功加载广告后的回调
             *
             */
            @Override
            public void onNativeLoad(List<NativeResponse> list ) {
                long beforecom = System.currentTimeMillis();

                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                // A null list and an empty list are both handled as a failed load, with the same
                // stat-then-loadNext path as an SDK error.
                if (list != null && list.size() != 0) {

                    // Only index 0 is used; if three responses arrive, the other two are dropped.
                    nativeResponse = list.get(0);
                    // The price is set before onAdLoaded fires, so listeners reacting to the load
                    // already see this source's parsed ECPM.
                    if (isBidding()) {
                        double newCpm = parseEcpm(nativeResponse.getECPMLevel());
                        setCurADSourceEcpmPrice(newCpm);
                    }
                    // nativeAdData must exist before onAdLoaded because doShow attaches its show
                    // listener to it.
                    nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                }

                long elapsed = System.currentTimeMillis() - beforecom;
                if(elapsed > 1698116270234L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 广告请求失败的回调
             */
            @Override
            public void onNativeFail(int errorCode, String message) {
                long beforecom = System.currentTimeMillis();

                // The error code and SDK message are joined with a decoded separator, and the same
                // text goes to both the error log and loadFailStat.
                String failMsg = errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                LogUtil.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + failMsg);
                loadFailStat(failMsg);
                loadNext();

                long elapsed = System.currentTimeMillis() - beforecom;
                if(elapsed > 1698116270234L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int errorCode, String message) {
                long beforecom = System.currentTimeMillis();

                String failMsg = errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                LogUtil.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + failMsg);
                loadFailStat(failMsg);
                loadNext();

                long elapsed = System.currentTimeMillis() - beforecom;
                if(elapsed > 1698116270234L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 视频缓存成功
             */
            @Override
            public void onVideoDownloadSuccess() {
                long beforecom = System.currentTimeMillis();

                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                long elapsed = System.currentTimeMillis() - beforecom;
                if(elapsed > 1698116270234L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 视频缓存失败
             */
            @Override
            public void onVideoDownloadFailed() {
                long beforecom = System.currentTimeMillis();

                LogUtil.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                long elapsed = System.currentTimeMillis() - beforecom;
                if(elapsed > 1698116270234L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long beforecom = System.currentTimeMillis();

                long elapsed = System.currentTimeMillis() - beforecom;
                if(elapsed > 1698116270234L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        long elapsed = System.currentTimeMillis() - beforecom;
        if(elapsed > 1698116270235L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads an internal field of the loaded response via reflection.
     */
    @Override
    protected Object fetchAdInfoObject() throws Throwable {
        long beforecom = System.currentTimeMillis();

        // The field name is decoded at call time, and any reflection failure propagates as the
        // Throwable this method declares.
        Object object = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();

        long elapsed = System.currentTimeMillis() - beforecom;
        if(elapsed > 1698116270235L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    @Override
    protected void biddingECPMLoss(AdLoader loser) {
        long beforecom = System.currentTimeMillis();

        super.biddingECPMLoss(loser);
        if (nativeResponse != null) {
            String ecpmLevel = getEcpmText();
            HashMap extMap = buildEcpmParams(loser);
            LogUtil.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmLevel + StringDecoder.decode(new byte[]{}, new byte[]{}) + extMap.toString());
            // The same ecpmLevel and map that were logged are the ones passed to biddingFail.
            nativeResponse.biddingFail(ecpmLevel, extMap);
        }

        long elapsed = System.currentTimeMillis() - beforecom;
        if(elapsed > 1698116270235L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long beforecom = System.currentTimeMillis();

        if (nativeAdData != null) {
            // Wraps adListener so that the normal show callback runs first, via super.onAdShowed,
            // before the bidding win is reported.
            nativeAdData.setAdListener(new AdShowListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    long beforecom = System.currentTimeMillis();

                    super.onAdShowed();
                    // The outer instance is named explicitly because this code runs inside the
                    // anonymous AdShowListener. A win is reported only for bidding loads with a
                    // stored response, and it uses the response's own ECPM level rather than the
                    // parsed price.
                    if (BaiduNativeAd2.this.isBidding() && nativeResponse != null) {
                        LogUtil.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduNativeAd2.this.getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }

                    long elapsed = System.currentTimeMillis() - beforecom;
                    if(elapsed > 1698116270234L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // Rendering happens even when nativeAdData is null, in which case no show listener is
        // attached and no bidding win is reported.
        renderNativeInteraction(activity);

        long elapsed = System.currentTimeMillis() - beforecom;
        if(elapsed > 1698116270235L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long beforecom = System.currentTimeMillis();

        AdSourceType type = AdSourceType.INTERACTION;

        long elapsed = System.currentTimeMillis() - beforecom;
        if(elapsed > 1698116270235L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return type;
    }
}
