/*
 * Runs Sigmob bidding for one ad loader: in bidding mode it requests a bid through
 * DeviceInfoReporter, and a priced first bid becomes the bidding result through setBiddingResult.
 * A missing price, a bad price or a failed request instead moves on with loadNext, records the
 * failure and sends a loss notice. Outside bidding mode it starts loading at once. Win and loss
 * notices fill placeholders in winNoticeUrl and lossNoticeUrl with an AES-encrypted price, plus an
 * expiry value and a winner source code for losses, then send a request. They share inherited
 * state with the base loader (isTimeOut, winnerLoader, winnerPrice and the notice URLs), and each
 * notice does nothing while its URL is null.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.BaseAdLoader;
import com.telmeno.core.adcore.ad.loader.LoaderGroup;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.net.NetRequestBuilder;
import com.telmeno.core.base.net.ResponseCallback;
import com.telmeno.core.sigmobcore.SigmobSource;
import com.sigmob.windad.WindAds;

import java.math.BigDecimal;
import java.util.List;

/**
 * Sigmob 竞价加载器：竞价请求，以及竞胜、竞败上报
 */
public abstract class SigmobBiddingLoader extends BaseAdLoader {

    /**
     * Placeholder in both notice URLs, replaced by the price encrypted with the Sigmob app key.
     */
    private static final String signToken = StringDecoder.decode(new byte[] {}, new byte[] {});

    /**
     * Placeholder in the loss URL, replaced by the expiry value (2 or 2000) chosen in
     * sendLossNotice.
     */
    private static final String timeoutToken = StringDecoder.decode(new byte[] {}, new byte[] {});

    /**
     * Placeholder in the loss URL, replaced by the winner's numeric source code; it is also
     * written into the debug log.
     */
    private static final String sourceCodeToken = StringDecoder.decode(new byte[] {}, new byte[] {});

    /**
     * Passes every argument to BaseAdLoader unchanged and adds no state of its own.
     */
    public SigmobBiddingLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(context, source, positionConfigItem, adListener, adWorkerParams, requestId);
    }


    /**
     * Reads the SDK token from the shared WindAds instance on each call; loadAfterInit calls it
     * once per bid request.
     */
    private String getSdkToken() {
        long start = System.currentTimeMillis();
        String sdkToken = WindAds.sharedAds().getSDKToken();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698116270157L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return sdkToken;
    }


    @Override
    protected void loadAfterInit() {
        long start = System.currentTimeMillis();
        // Bidding mode decides between asking for a bid first and loading the ad directly.
        if (isBiddingMode()) {
            // The bid request carries the source's app id, this loader's position id and the SDK
            // token; its result comes back through the ResponseCallback below.
            DeviceInfoReporter.getInstance().uploadDeviceInfo(((SigmobSource)
                    getSource()).getAppId(), positionId, getSdkToken(), new ResponseCallback() {
                @Override
                public void onSuccess(Object o) {
                    long callbackStart = System.currentTimeMillis();
                    // The callback object must be a BidResponse; any other type would throw
                    // ClassCastException at this cast.
                    onBidSuccess((BidResponse) o);
                    long elapsed = System.currentTimeMillis() - callbackStart;
                    if (elapsed > 1698116270157L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                }

                public void onBidSuccess(BidResponse response) {
                    long callbackStart = System.currentTimeMillis();
                    // The response is processed through TaskExecutor2.execute rather than inline
                    // in the network callback.
                    TaskExecutor2.execute(() -> {
                        handleBidResponse(response);
                    });
                    long elapsed = System.currentTimeMillis() - callbackStart;
                    if (elapsed > 1698116270157L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                }

                private void handleBidResponse(BidResponse response) {
                    long callbackStart = System.currentTimeMillis();
                    //竞价的过程中调用了这个，也要判断一下
                    if (isTimeOut) {
                        long elapsed = System.currentTimeMillis() - callbackStart;
                        if (elapsed > 1698116270157L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        }
                        return;
                    }
                    String biddingId = response.id;
                    List<BidResponse.SeatBid> seatBids = response.seatBids;
                    // 价格缺失或解析失败时，落到下面的竞价失败处理
                    parse:
                    {
                        if (seatBids != null && !seatBids.isEmpty()) {
                            // Only the first seat and its first bid are looked at; any further
                            // seats or bids are ignored.
                            List<BidResponse.SeatBid.Bid> bids = seatBids.get(0).bids;
                            if (bids != null && !bids.isEmpty()) {
                                BidResponse.SeatBid.Bid bid = bids.get(0);
                                String price = bid.price;
                                if (!TextUtils.isEmpty(price)) {
                                    try {
                                        // A price such as "3.2" parses to 3.2; a non-numeric text
                                        // throws and is caught below. An exception thrown inside
                                        // setBiddingResult is caught the same way.
                                        Double bidPrice = Double.parseDouble(price);
                                        setBiddingResult(biddingId, bidPrice, bid.winNoticeUrl, bid.lossUrl);
                                    } catch (Exception e) {
                                        // Leaving the labeled block skips the success return, so
                                        // control falls through to the failure report below.
                                        break parse;
                                    }
                                    long elapsed = System.currentTimeMillis() - callbackStart;
                                    if (elapsed > 1698116270157L) {
                                        System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                                    }
                                    return;
                                }
                            }
                        }
                    }

                    // Reached when there are no seats, no bids or an empty price, or after a
                    // caught exception; the response's noBidReason becomes the failure code.
                    handleBidFailure(response.noBidReason, StringDecoder.decode(new byte[] {}, new byte[] {}));
                    long elapsed = System.currentTimeMillis() - callbackStart;
                    if (elapsed > 1698116270157L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                }

                private void handleBidFailure(String code, String message) {
                    long callbackStart = System.currentTimeMillis();
                    // Failure handling is also handed to TaskExecutor2, so both the no-bid path
                    // and the request-failure path run doBidFailure the same way.
                    TaskExecutor2.execute(() -> {
                        doBidFailure(code, message);
                    });
                    long elapsed = System.currentTimeMillis() - callbackStart;
                    if (elapsed > 1698116270157L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                }

                private void doBidFailure(String code, String message) {
                    long callbackStart = System.currentTimeMillis();
                    // A timed-out loader has already been handled elsewhere, so it neither
                    // advances the group nor sends another loss notice.
                    if (isTimeOut) {
                        long elapsed = System.currentTimeMillis() - callbackStart;
                        if (elapsed > 1698116270157L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        }
                        return;
                    }
                    loadNext();
                    // The code and message are joined with a decoded separator; a null code still
                    // concatenates as the text "null".
                    loadFailStat(code + StringDecoder.decode(new byte[] {}, new byte[] {}) + message);

                    // Sends a loss notice only if a loss URL is held and the loader is in bidding
                    // mode.
                    sendLossNotice();
                    long elapsed = System.currentTimeMillis() - callbackStart;
                    if (elapsed > 1698116270157L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                }

                @Override
                public void onFail(String s) {
                    long callbackStart = System.currentTimeMillis();

                    // A failed request is reported with code 504 and the callback's message,
                    // through the same path as a no-bid response.
                    handleBidFailure(String.valueOf(504), s);
                    long elapsed = System.currentTimeMillis() - callbackStart;
                    if (elapsed > 1698116270157L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                }
            });
        } else {
            //如果是非竞价，那就提到这个时机直接进行加载
            startLoadAd();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698116270157L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * 竞胜上报：把加密后的价格填入竞胜地址后请求
     */
    @Override
    protected void sendWinNotice() {
        long start = System.currentTimeMillis();
        // Needs both a win URL and bidding mode; otherwise nothing is sent.
        if (winNoticeUrl != null && isBiddingMode()) {
            LogUtil.debug(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
            //获取价格的指定类型
            double ecpm = getEcpmByProperty();
            // The price is scaled by 100 before it is sent, for example an ecpm of 1.5 gives
            // 150.0, which BigDecimal.valueOf turns into the text "150.0".
            double ecpmTimesHundred = ecpm * 100.0;
            String priceText = BigDecimal.valueOf(ecpmTimesHundred).toString();
            LogUtil.debug(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + getSource().getSourceType() + StringDecoder.decode(new byte[] {}, new byte[] {}) + priceText);

            // The price text is encrypted with this source's Sigmob app key, so the value in the
            // URL is never the plain price.
            String encrypt = AesUtil.encrypt(((SigmobSource) getSource()).getSigmobAppKey(), priceText);
            // The field is overwritten with the filled URL, so later reads of winNoticeUrl see the
            // encrypted price in place of the placeholder.
            winNoticeUrl = winNoticeUrl.replace(signToken, encrypt);
            LogUtil.debug(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + winNoticeUrl);

            // The notice request's success and failure handlers only write debug logs; neither
            // changes loader state or retries.
            SigmobBiddingLoader loader = this;
            ((NetRequestBuilder) NetRequestBuilder.newBuilder(AdCoreContext.getApplication())
                    .url(winNoticeUrl)
                    .success((Response.Listener<String>) response -> loader.onBidResponse(response))
                    .fail((Response.ErrorListener) error -> loader.onBidError(error))
                    .build()).request();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698116270157L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Logs that the win notice succeeded; the response body is not read.
     */
    private void onBidResponse(String response) {
        long start = System.currentTimeMillis();
        LogUtil.debug(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698116270157L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Logs that the win notice failed; the error object is not inspected.
     */
    private void onBidError(VolleyError volleyError) {
        long start = System.currentTimeMillis();
        LogUtil.debug(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698116270157L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * 竞败上报：填入加密后的竞胜价格、超时参数和竞胜源编码后请求竞败地址
     */
    @Override
    protected void sendLossNotice() {
        long start = System.currentTimeMillis();
        // Needs both a loss URL and bidding mode; the doBidFailure path reaches here too.
        if (lossNoticeUrl != null && isBiddingMode()) {
            LogUtil.debug(StringDecoder.decode(new byte[] {}, new byte[] {}) + sceneAdId, StringDecoder.decode(new byte[] {}, new byte[] {}));
            LoaderGroup parentAdLoaderStratifyGroup = getParentAdLoaderStratifyGroup();
            // Expiry value written into the loss URL: 2 normally, 2000 when a timeout applies.
            int expireTimestamp = 2;
            // 所在分层组或自身已超时时使用更大的值
            if (parentAdLoaderStratifyGroup != null && parentAdLoaderStratifyGroup.isTimeout() || isTimeOut) {
                // Because && binds tighter than ||, the check reads as (group non-null and timed
                // out) or own isTimeOut, so a loader with no group can still get 2000 through its
                // own timeout.
                expireTimestamp = 2000;
            }

            // 按竞胜方的广告源类型取编码，未知或没有竞胜方时为 10001
            int sourceCode = 10001;
            // The winner's source type is compared with six decoded names in order; the first
            // match sets the code, and a type that matches none keeps the default.
            if (winnerLoader != null) {
                String sourceType = winnerLoader.getSource().getSourceType();
                if (sourceType.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                    sourceCode = 2;
                } else if (sourceType.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                    sourceCode = 3;
                } else if (sourceType.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                    sourceCode = 5;
                } else if (sourceType.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                    sourceCode = 4;
                } else if (sourceType.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                    sourceCode = 6;
                } else if (sourceType.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                    sourceCode = 1;
                }
            }
            LogUtil.debug(StringDecoder.decode(new byte[] {}, new byte[] {}) + sceneAdId, StringDecoder.decode(new byte[] {}, new byte[] {}) + expireTimestamp + StringDecoder.decode(new byte[] {}, new byte[] {}) + sourceCodeToken + StringDecoder.decode(new byte[] {}, new byte[] {}) + sourceCode);

            // Unlike the win notice, the winner price is an int sent as plain integer text, for
            // example 150 becomes "150" with no scaling by 100.
            int winnerPrice = this.winnerPrice;
            LogUtil.debug(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + getSource().getSourceType() + StringDecoder.decode(new byte[] {}, new byte[] {}) + winnerPrice);

            String encrypt1 = AesUtil.encrypt(((SigmobSource) getSource()).getSigmobAppKey(), String.valueOf(winnerPrice));
            // Each replace swaps every occurrence of its placeholder, and the result is stored
            // back into lossNoticeUrl.
            lossNoticeUrl = lossNoticeUrl.replace(signToken, encrypt1).replace(timeoutToken, String.valueOf(expireTimestamp)).replace(sourceCodeToken, String.valueOf(sourceCode));
            LogUtil.debug(AD_LOG_TAG + StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + lossNoticeUrl);

            SigmobBiddingLoader loader = this;
            ((NetRequestBuilder) NetRequestBuilder.newBuilder(AdCoreContext.getApplication())
                    .url(lossNoticeUrl)
                    .success((Response.Listener<String>) response -> loader.onLossNoticeResponse(response))
                    .fail((Response.ErrorListener) error -> loader.onLossNoticeError(error))
                    .build()).request();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698116270157L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Logs that the loss notice succeeded; the response body is not used.
     */
    private void onLossNoticeResponse(String response) {
        long start = System.currentTimeMillis();
        LogUtil.debug(AD_LOG_TAG + StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698116270157L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Logs that the loss notice failed; no retry is made.
     */
    private void onLossNoticeError(VolleyError volleyError) {
        long start = System.currentTimeMillis();
        LogUtil.debug(AD_LOG_TAG + StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698116270157L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * ECPM calculation is reported as supported only in bidding mode.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long start = System.currentTimeMillis();
        boolean result = isBiddingMode();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698116270157L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }
}
