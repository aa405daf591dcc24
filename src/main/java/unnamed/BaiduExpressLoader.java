/*
 * Loads one template-rendered feed ad from the SDK's native manager, renders it, and adds its view
 * to the banner container from the worker params when shown. loadAfterInit sends the request, and
 * results arrive asynchronously in the anonymous listener. onNativeLoad keeps the first response,
 * records its price when bidding, attaches an interaction listener and calls render. Render
 * success reports the ad as loaded. Render failure, a failed request or an empty result records a
 * failure stat and calls loadNext. The expressResponse field carries the loaded ad from that
 * callback to doShow, biddingECPMLoss, fetchAdInfoObject and the exposure callback.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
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
 * A feed-type loader, as getAdSourceType returns FEED, that reuses one native manager for every
 * load of its position.
 */
public class BaiduExpressLoader extends BaiduBaseAdLoader {

    /**
     * Built once in the constructor for positionId and reused by every call to loadAfterInit.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * Stays null until a load returns at least one response, and is replaced by each later
     * non-empty load. A failed load does not clear it.
     */
    private ExpressResponse expressResponse;
    // Style type whose view is shown at three quarters of the screen width
    private static final int EXPRESS_STYLE_TYPE = 41;
    /**
     * Returns the base class answer unchanged.
     */
    @Override
    public boolean isSupportCalculateECPM() {

        long startTime = System.currentTimeMillis();

        boolean result = super.isSupportCalculateECPM();

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1698116270237L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }

        return result;
    }


    /**
     * All arguments go to the base class. positionId is read only after super returns, so the
     * manager gets whatever value the base constructor assigned.
     */
    public BaiduExpressLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem sourceConfig,
                              IAdListener adStatsListener, AdWorkerParams params, String position) {
        super(context, adSource, sourceConfig,  adStatsListener,params, position);

        nativeManager = new BaiduNativeManager(context, positionId);
    }


    /**
     * Builds the request from the base class parameters, sets the app sid, and starts the express
     * load. The method returns before any result, so success and failure are reported only through
     * the listener callbacks below.
     */
    @Override
    protected void loadAfterInit() {

        long startTime = System.currentTimeMillis();

        RequestParameters requestParameters = createRequestParameters().build();

        // Reads the app sid from the global AdCoreContext on every load, so a value changed
        // between loads is used by the next request.
        nativeManager.setAppSid(AdCoreContext.getInstance().getBaiduAppSid());
        nativeManager.loadExpressAd(requestParameters, new BaiduNativeManager.ExpressAdListener() {
            @Override
            public void onNativeLoad(List<ExpressResponse> list) {

                long startTime = System.currentTimeMillis();

                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                // A null or empty list is handled like a failed request: a failure stat is
                // recorded and the next source is tried. Returning here keeps list.get(0) from
                // running on an empty list.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    loadNext();

                    long elapsedTime = System.currentTimeMillis() - startTime;
                    if (elapsedTime > 1698116270237L) {
                        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }

                    return;
                }

                // Only the first response is kept; any further entries in the list are ignored.
                expressResponse = list.get(0);
                // In bidding mode, parseEcpm converts the response's eCPM level and the result is
                // stored as this source's price. This happens before render, so the price is
                // already set when the render outcome arrives.
                if (isBidding()) {
                    double ecmp = parseEcpm(expressResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecmp);
                }

                // The listener is attached before render() is called, so callbacks raised during
                // rendering reach it.
                expressResponse.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
                    @Override
                    public void onAdClick() {

                        long startTime = System.currentTimeMillis();

                        LogUtil.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        // With no adListener registered, the click is only logged.
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }

                        long elapsedTime = System.currentTimeMillis() - startTime;
                        if (elapsedTime > 1698116270237L) {
                            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdExposed() {

                        long startTime = System.currentTimeMillis();

                        LogUtil.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }

                        // On exposure, the SDK is told the bid succeeded, and the response's own
                        // eCPM level is passed back as the price.
                        if (expressResponse != null) {
                            LogUtil.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                                    new byte[]{}) +
                                    getSource().getSourceType() + StringDecoder.decode(new byte[]{},
                                    new byte[]{})
                                    + positionId + StringDecoder.decode(new byte[]{},
                                    new byte[]{}) + expressResponse.getECPMLevel());
                            expressResponse.biddingSuccess(expressResponse.getECPMLevel());

                        }

                        long elapsedTime = System.currentTimeMillis() - startTime;
                        if (elapsedTime > 1698116270237L) {
                            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }

                    // A render failure counts as a load failure. The error text joins the integer
                    // code and the message, and loadNext moves on to the next source. onAdLoaded
                    // is reported only from a successful render, so a fetched but unrenderable ad
                    // never counts as loaded.
                    @Override
                    public void onAdRenderFail(View view, String s, int i) {
                        long startTime = System.currentTimeMillis();


                        String error = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                        LogUtil.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                                new byte[]{}) + error);
                        loadFailStat(error);
                        loadNext();

                        long elapsedTime = System.currentTimeMillis() - startTime;
                        if (elapsedTime > 1698116270237L) {
                            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }

                    // The width v and height v1 are only logged. doShow sizes the view itself and
                    // does not use them.
                    @Override
                    public void onAdRenderSuccess(View view, float v, float v1) {
                        long startTime = System.currentTimeMillis();


                        LogUtil.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                                new byte[]{}) + v + StringDecoder.decode(new byte[]{},
                                new byte[]{}) + v1);
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }

                        long elapsedTime = System.currentTimeMillis() - startTime;
                        if (elapsedTime > 1698116270237L) {
                            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }

                    // A union click is only logged and is not forwarded to adListener, unlike
                    // onAdClick.
                    @Override
                    public void onAdUnionClick() {
                        long startTime = System.currentTimeMillis();


                        LogUtil.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                                new byte[]{}));

                        long elapsedTime = System.currentTimeMillis() - startTime;
                        if (elapsedTime > 1698116270237L) {
                            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }

                    }
                });
                expressResponse.render();

                long elapsedTime = System.currentTimeMillis() - startTime;
                if (elapsedTime > 1698116270237L) {
                    System.out.println(elapsedTime + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            // Handled the same way as onNoAd: the code and message form one error string that goes
            // to the failure stat before loadNext.
            @Override
            public void onNativeFail(int i, String s) {

                long startTime = System.currentTimeMillis();

                String errorMsg = i + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + s;
                LogUtil.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}) + errorMsg);
                loadFailStat(errorMsg);
                loadNext();

                long elapsedTime = System.currentTimeMillis() - startTime;
                if (elapsedTime > 1698116270237L) {
                    System.out.println(elapsedTime + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            // An empty fill from the SDK is treated exactly like a request failure.
            @Override
            public void onNoAd(int i, String s) {

                long startTime = System.currentTimeMillis();

                String errorMsg = i + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + s;
                LogUtil.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}) + errorMsg);
                loadFailStat(errorMsg);
                loadNext();

                long elapsedTime = System.currentTimeMillis() - startTime;
                if (elapsedTime > 1698116270237L) {
                    System.out.println(elapsedTime + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            // Video download results and landing page closing are only logged; they do not change
            // load state.
            @Override
            public void onVideoDownloadSuccess() {

                long startTime = System.currentTimeMillis();

                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}));

                long elapsedTime = System.currentTimeMillis() - startTime;
                if (elapsedTime > 1698116270237L) {
                    System.out.println(elapsedTime + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {

                long startTime = System.currentTimeMillis();

                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                long elapsedTime = System.currentTimeMillis() -startTime;
                if(elapsedTime > 1698116270237L) {
                    System.out.println(elapsedTime + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {

                long startTime = System.currentTimeMillis();

                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}));

                long elapsedTime = System.currentTimeMillis() - startTime;
                if (elapsedTime > 1698116270237L) {
                    System.out.println(elapsedTime + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }
        });

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1698116270237L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }


    /**
     * Returns the value of an internal field of the current response, read by reflection. Any
     * reflection failure reaches the caller through the throws Throwable clause.
     */
    @Override
    protected Object fetchAdInfoObject() throws Throwable {

        long startTime = System.currentTimeMillis();

        // Reads an internal field of the ad response by reflection
        Object result = ReflectUtils.reflect(expressResponse).field(StringDecoder.decode(new byte[]{},
                new byte[]{})).get();

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1698116270237L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }

        return result;
    }

    /**
     * A fixed value, so every instance reports itself as a feed source.
     */
    @Override
    protected AdSourceType getAdSourceType() {

        long startTime = System.currentTimeMillis();

        AdSourceType result = AdSourceType.FEED;

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1698116270237L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }

        return result;
    }

    /**
     * Runs the base class loss handling first. Then, if an ad was loaded, it reports the bid
     * failure to the SDK with the text from getEcpmText and the parameters that buildEcpmParams
     * builds for the given loader. With no loaded response, only the base class step runs.
     */
    @Override
    protected void biddingECPMLoss(AdLoader builder) {

        long startTime = System.currentTimeMillis();

        super.biddingECPMLoss(builder);
        if (expressResponse != null) {
            String eCPM = getEcpmText();
            HashMap map = buildEcpmParams(builder);
            LogUtil.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                    new byte[]{}) +
                    getSource().getSourceType() + StringDecoder.decode(new byte[]{},
                    new byte[]{})
                    + positionId + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + eCPM + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + map.toString());
            expressResponse.biddingFail(eCPM, map);
        }

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1698116270237L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }


    /**
     * Adds the express view to the banner container only if the response exists, the SDK still
     * reports it available, and both the container and the view are non-null. Each failing check
     * notifies a show failure with code -100 and adds nothing.
     */
    @Override
    protected void doShow(Activity activity) {

        long startTime = System.currentTimeMillis();

        if (expressResponse != null && expressResponse.isAdAvailable()) {
            View expressView = expressResponse.getExpressAdView();
            if (params.getBannerContainer() != null && expressView != null) {
                ViewGroup.LayoutParams layoutParams = null;
                // This style gets a fixed width of three quarters of the screen. For a 1080 px
                // wide screen, 1080 * 3 = 3240 and 3240 / 4 = 810 px. Multiplying before the
                // integer division keeps more precision: 1082 gives 811, where dividing first
                // would give 810. All other styles fill the container's width. The height always
                // wraps the content.
                if(expressResponse.getStyleType() == EXPRESS_STYLE_TYPE){
                    layoutParams = new ViewGroup.LayoutParams((ScreenUtils.getScreenWidth()* 3/4), ViewGroup.LayoutParams.WRAP_CONTENT);
                } else{
                    layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                // Binds the showing activity to the response before the view is attached to the
                // container.
                expressResponse.bindInteractionActivity(activity);
                // The view is added with the layout params chosen above, so the container applies
                // the width picked for this style.
                params.getBannerContainer().addView(expressView, layoutParams);
            } else {
                notifyAdShowFailed(-100, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }

        } else {
            notifyAdShowFailed(-100, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1698116270237L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }
}
