/*
 * Sends an ad bid request to a remote bidding service as a protobuf POST and reports the answer
 * through a ResponseCallback of Resp. requestBid is the only public entry; a flag from
 * AdConfigManager picks either the default Req/Resp exchange or a custom BidRequest/BidResponse
 * exchange. The custom path converts its BidResponse into the same Resp type, so callers see one
 * result shape either way. Both paths finish asynchronously in the success or error listener,
 * never on the calling thread's return. The instance is a lazily created singleton bound to the
 * application context from AdCoreContext.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.googlecode.protobuf.format.JsonFormat;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.config.AdConfigManager;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.net.BaseNetRequest;
import com.telmeno.core.base.net.DeviceInfoUtils;
import com.telmeno.core.base.net.ResponseCallback;
import com.telmeno.core.base.utils.BaseTextUtils;
import com.telmeno.core.csjcore.bidding.pb.CSJS2SBiddingBean.Req;
import com.telmeno.core.csjcore.bidding.pb.CSJS2SBiddingBean.Resp;
import com.telmeno.core.csjcore.bidding.pb.CSJS2SBiddingCustomBean.BidRequest;
import com.telmeno.core.csjcore.bidding.pb.CSJS2SBiddingCustomBean.BidResponse;

/**
 * description ：基于 protobuf 的出价请求
 **/
public final class BidRequester extends BaseNetRequest {
    private BidRequester() {
        super(AdCoreContext.getContext());
    }

    /**
     * Holder idiom: INSTANCE is built on the first getInstance call, and the JVM's class
     * initialization makes that creation happen once across threads.
     */
    private static class Holder {
        private static final BidRequester INSTANCE = new BidRequester();
    }

    public static BidRequester getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        BidRequester instance = Holder.INSTANCE;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270713L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * 根据配置，选择默认或自定义出价
     *
     * @param token         sdk token
     * @param placementId   媒资 id
     * @param adSlotId      广告位 id
     * @param ip            用户 ip
     * @param callback      回调
     */
    public void requestBid(String token,
                           final String placementId,
                           final String adSlotId,
                           final String ip,
                           final ResponseCallback<Resp> callback) {
        long currentTimeMillis = System.currentTimeMillis();
        // The flag is read on every call, so a configuration change takes effect on the next
        // request. The ip argument is used only by the custom path.
        if (AdConfigManager.getInstance().isCustomBidEnabled()) {
            requestCustomBid(token, placementId, adSlotId, ip, callback);
        } else {
            requestBidDefault(token, placementId, adSlotId, callback);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270713L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 默认的出价请求
     *
     * @param token         sdk token
     * @param placementId   媒资 id
     * @param adSlotId      广告位 id
     * @param callback      回调
     */
    private void requestBidDefault(
            String token,
            final String placementId,
            final String adSlotId,
            final ResponseCallback<Resp> callback
    ) {
        long currentTimeMillis = System.currentTimeMillis();
        // Plain protobuf exchange with no cache. The single ad slot string joins decoded literal
        // pieces, the app parameter, placementId and adSlotId in that order. The request parameter
        // is a signature built from the current network mode and two decoded values.
        ProtobufRequest.<Resp>create(mContext, Resp.getDefaultInstance())
                .withMessage(Req.newBuilder()
                        .setToken(BaseTextUtils.safeString(token))
                        .addAdsLots(
                                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                        AdCoreContext.getAppParam() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                        placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                        adSlotId
                        ).build())
                .withParam(DeviceInfoUtils.buildSignature(DeviceInfoUtils.getNetworkMode(),
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{})))
                .setMethod(Request.Method.POST)
                .setSuccessListener(response -> notifyBidSuccess(callback, response))
                .setErrorListener(error -> notifyBidError(callback, error))
                .build()
                .send();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270713L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 默认的出价成功处理
     *
     * @param callback      回调
     * @param response      出价成功响应
     */
    private static void notifyBidSuccess(ResponseCallback<Resp> callback, Resp response) {
        long currentTimeMillis = System.currentTimeMillis();
        // Logging here is guarded, so the response is turned into JSON text only when LogUtil is
        // enabled.
        if (LogUtil.isEnabled()) {
            LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonFormat.printToString(response));
        }
        callback.onResponse(response);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270713L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 默认的出价失败处理
     *
     * @param callback      回调
     * @param error         出价失败响应
     */
    private static void notifyBidError(ResponseCallback<Resp> callback, VolleyError error) {
        long currentTimeMillis = System.currentTimeMillis();
        // Only the message text reaches the caller. A VolleyError created without a message yields
        // null here.
        callback.onError(error.getMessage());
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270713L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 自定义的出价请求
     *
     * @param token         sdk token
     * @param placementId   媒资 id
     * @param adSlotId      广告位 id
     * @param ip            用户 ip
     * @param callback      回调
     */
    private void requestCustomBid(
            String token,
            final String placementId,
            final String adSlotId,
            final String ip,
            final ResponseCallback<Resp> callback
    ) {
        long currentTimeMillis = System.currentTimeMillis();
        // Unlike the default path, this request enables caching, and its response type is
        // BidResponse rather than Resp. The request id comes from the device id. The ad slot id is
        // joined in the same order as in the default path.
        ProtobufRequest.<BidResponse>create(mContext, BidResponse.getDefaultInstance()).enableCache()
                .withMessage(BidRequest.newBuilder()
                        .setRequestId(BaseTextUtils.safeString(AdStatisticsReporter.getDeviceId()))
                        .setAdxName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .setIp(BaseTextUtils.safeString(ip))
                        .addAdslots(BidRequest.AdSlot.newBuilder()
                                .setId(
                                        StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                        AdCoreContext.getAppParam() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                        placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                        adSlotId
                                ).build())
                        .setSdkToken(BaseTextUtils.safeString(token))
                        .build())
                .withParam(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setMethod(Request.Method.POST)
                .setSuccessListener(response -> notifyCustomSuccess(callback, response))
                .setErrorListener(error -> notifyCustomError(callback, error))
                .build()
                .send();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270713L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 自定义的出价成功处理
     *
     * @param callback      回调
     * @param response      出价成功响应
     */
    private static void notifyCustomSuccess(ResponseCallback<Resp> callback, BidResponse response) {
        long currentTimeMillis = System.currentTimeMillis();
        // This log call has no isEnabled guard, so the response is converted to JSON on every
        // success.
        LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonFormat.printToString(response));
        // Status code, reason and description are always copied, so an answer with no ads still
        // reaches the caller as a Resp with those fields and no price.
        final Resp.Builder builder = Resp.newBuilder()
                .setStatusCode(response.getStatusCode())
                .setReason(response.getReason())
                .setDesc(response.getDesc());
        // Only the first ad is read, and any others are ignored.
        if (response.getAdsCount() > 0) {
            // The integer price is divided by 100 as a double. For example, 1250 becomes 12.5.
            builder.setPrice(((double) response.getAds(0).getPrice()) / 100);
            BidResponse.Ad.MaterialMeta creative = response.getAds(0).getCreative();
            // The markup and notice URLs are copied only when the creative has at least one win or
            // loss notice URL. A creative with markup but no URLs gives a Resp with a price and no
            // adm.
            if (creative.getWinNoticeUrlCount() > 0 || creative.getLossNoticeUrlCount() > 0) {
                builder.setAdm(creative.getAdm());
                // URLs are appended in their original order, and duplicates are kept.
                for (String winNoticeUrl : creative.getWinNoticeUrlList()) {
                    builder.addWinNoticeUrl(winNoticeUrl);
                }
                for (String lossNoticeUrl : creative.getLossNoticeUrlList()) {
                    builder.addLossNoticeUrl(lossNoticeUrl);
                }
            }
        }
        callback.onResponse(builder.build());
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270713L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 自定义的出价失败处理
     *
     * @param callback      回调
     * @param error         出价失败响应
     */
    private static void notifyCustomError(ResponseCallback<Resp> callback, VolleyError error) {
        long currentTimeMillis = System.currentTimeMillis();
        // Same mapping as notifyBidError: only the message, which may be null, is passed on.
        callback.onError(error.getMessage());
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270713L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected String getFunName() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270713L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns null, so this request supplies no function name to the base class.
        return null;
    }

}
