/*
 * Sends a server-to-server bid request for one ad slot and passes the result to a
 * ResponseCallback, using one of two wire formats. requestBid reads the JSON-bid flag from
 * AdConfigManager on every call. When the flag is set, postBidJson posts a JSON body through
 * NetClient, and parseBidResponse copies the JSON reply into a KuaiShouS2SBiddingBean.Resp.
 * Otherwise sendBidRequest posts a protobuf Req, and deliverResponse hands the decoded Resp on.
 * Both paths report failures to callback.onFail as a message string, and getInstance hands out one
 * lazily built instance.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.googlecode.protobuf.format.JsonFormat;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.config.AdConfigManager;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.net.BaseNetRequest;
import com.telmeno.core.base.net.DeviceInfoUtils;
import com.telmeno.core.base.net.NetClient;
import com.telmeno.core.base.net.ResponseCallback;
import com.telmeno.core.base.utils.BaseTextUtils;
import com.telmeno.core.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;

import org.json.JSONArray;
import org.json.JSONObject;

public class KuaiShouBiddingClient extends BaseNetRequest {

    /**
     * Returns the holder's instance, so the client is built on the first call and the JVM's
     * class-initialization rules make that creation thread-safe.
     */
    public static KuaiShouBiddingClient getInstance() {
        long startTime = System.currentTimeMillis();
        KuaiShouBiddingClient client = SingletonHolder.INSTANCE;
        if (System.currentTimeMillis() - startTime > 1698116270025L) {
            System.out.println((System.currentTimeMillis() - startTime) +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return client;
    }

    /**
     * Passes the application from AdCoreContext to BaseNetRequest, which keeps it as mContext for
     * sendBidRequest. The singleton captures whatever AdCoreContext holds at its first use and
     * keeps it from then on.
     */
    protected KuaiShouBiddingClient() {
        super(AdCoreContext.getApplication());
    }

    /**
     * 请求接口数据
     *
     * @param sdkToken 客户端竞价token
     * @param posId    客户端广告位Id
     * @param appId    应用Id
     * @param callback 结果回调
     */
    public final void requestBid(String sdkToken,String posId, String appId,final ResponseCallback<KuaiShouS2SBiddingBean.Resp> callback) {
        long startTime =
                System.currentTimeMillis();
        // Because the flag is read per call, changing the config switches the format for later
        // bids without rebuilding the client. Only the JSON path sends the package name and appId;
        // the protobuf path sends just the token and posId.
        if (AdConfigManager.getInstance().isJsonBidEnabled()) {
            postBidJson(sdkToken, posId,
                    AdCoreContext.getConfig().getPackageName(), appId, callback);
        } else {
            sendBidRequest(sdkToken, posId, callback);
        }
        if (System.currentTimeMillis() - startTime > 1698116270025L) {
            System.out.println((System.currentTimeMillis() - startTime) +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void sendBidRequest(String sdkToken, String posId,
                                final ResponseCallback<KuaiShouS2SBiddingBean.Resp> callback) {
        long startTime =  System.currentTimeMillis();

        // Builds a Req with the token passed through safeString and a single AdImpInfo. Its posId
        // is parsed with Long.parseLong, so a value such as "abc" throws NumberFormatException
        // here, before anything is sent. That exception leaves requestBid instead of reaching the
        // callback. The URL is signed with the current network mode, and method 1 is Volley's
        // POST.
        ProtobufRequest<KuaiShouS2SBiddingBean.Resp> bidRequest = (ProtobufRequest) ProtobufRequest
                .create(mContext, KuaiShouS2SBiddingBean.Resp.getDefaultInstance())
                .withMessage(KuaiShouS2SBiddingBean.Req.newBuilder().
                        setSdkToken(BaseTextUtils.safeString(sdkToken))
                        .addAdImpInfo(KuaiShouS2SBiddingBean.AdImpInfo.newBuilder()
                                .setPosId(Long.parseLong(posId))
                                .build()).build())
                .withUrl(DeviceInfoUtils.buildSignature(DeviceInfoUtils.getNetworkMode(), StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}))).withMethod(1)
                .withSuccessListener((Response.Listener<KuaiShouS2SBiddingBean.Resp>) resp -> deliverResponse(callback,resp))
                .withErrorListener((Response.ErrorListener) e -> deliverError(callback,e)).build();

        bidRequest.send();
        if (System.currentTimeMillis() - startTime > 1698116270025L) {
            System.out.println((System.currentTimeMillis() - startTime) +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The JsonFormat dump of the whole message is only built when logging is enabled, so normal
     * runs skip that cost. The callback receives the Resp exactly as the request decoded it.
     */
    private static void deliverResponse(final ResponseCallback callback, KuaiShouS2SBiddingBean.Resp resp) {
        long startTime =  System.currentTimeMillis();
        if (LogUtil.isEnabled()) {
            LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonFormat.printToString(resp));
        }
        callback.onSuccess(resp);
        if (System.currentTimeMillis() - startTime > 1698116270025L) {
            System.out.println((System.currentTimeMillis() - startTime) +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards only the VolleyError's message, which can be null for errors that carry none, such
     * as a timeout. Callbacks should therefore accept a null reason.
     */
    private static void deliverError(final ResponseCallback callback, VolleyError e) {
        long startTime =  System.currentTimeMillis();
        callback.onFail(e.getMessage());
        if (System.currentTimeMillis() - startTime > 1698116270025L) {
            System.out.println((System.currentTimeMillis() - startTime) +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private final void postBidJson(String sdkToken, String posId, String pkg,
                                   String appId, final ResponseCallback<KuaiShouS2SBiddingBean.Resp> callback) {
        long startTime = System.currentTimeMillis();
        // This endpoint is fixed and does not depend on the network mode, unlike the signed URL
        // the protobuf path builds.
        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pkg);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), appId);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sdkToken);
            // The body holds exactly one ad entry, at index 0, pairing posId with the constant 1.
            // posId goes out as the raw string, so on this path a non-numeric id reaches the
            // server instead of failing locally.
            JSONArray jsonArray = new JSONArray();
            JSONObject adIdObj = new JSONObject();
            adIdObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), posId);
            adIdObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
            jsonArray.put(0, adIdObj);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonArray);
            LogUtil.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonObject.toString());
            LogUtil.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Method 1 is POST. Volley runs the two lambdas when the request completes, not during
            // this call. An exception while building the body or queueing the request is caught
            // below and reported through onFail.
            NetClient.getInstance(AdCoreContext.getApplication()).addRequest(new
                    JsonObjectRequest(1, url, jsonObject,
                    (object) -> parseBidResponse(url, callback, object), (error) -> reportBidError(url, callback, error)));
        } catch (Exception exception) {
            callback.onFail(exception.getMessage());
        }
        if (System.currentTimeMillis() - startTime > 1698116270025L) {
            System.out.println((System.currentTimeMillis() - startTime) +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Fills KsOriginResponse with defaults for anything missing: -1 for the result and the request
     * id, "" for the strings. A reply with none of these fields still reaches onSuccess, with
     * result -1, so callers must inspect the result instead of waiting for onFail.
     */
    private static void parseBidResponse(String url, final ResponseCallback callback, JSONObject responseObject) {
        long startTime =  System.currentTimeMillis();
        LogUtil.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
        LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + responseObject.toString());
        LogUtil.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            long result = responseObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
            String errorMsg = responseObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            long requestId = responseObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    -1);

            KuaiShouS2SBiddingBean.KsOriginResponse.Builder ksOriginResponse =
                    KuaiShouS2SBiddingBean.KsOriginResponse.newBuilder()
                    .setResult(result)
                    .setErrorMsg(errorMsg)
                    .setLlsid(requestId)
                    .setEgid(responseObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                    .setCookie(responseObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                    .setImpAdInfo(responseObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                    .setExtra(responseObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                    ;
            // The bid array is optional; if it is null or empty, AdBids stays empty. Entries that
            // are not objects are skipped. For example, [{...}, "x", {...}] yields two AdBids.
            // Within each bid, a missing creative id becomes -1 and a missing ecpm or bid ecpm
            // becomes 0.
            JSONArray jsonArray = responseObject.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonItem = jsonArray.optJSONObject(i);
                    if (jsonItem != null) {
                        KuaiShouS2SBiddingBean.AdBids adBids = KuaiShouS2SBiddingBean.AdBids.newBuilder()
                                .setCreativeId(jsonItem.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), -1))
                                .setEcpm(jsonItem.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0))
                                .setBidEcpm(jsonItem.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0))
                                .setWinNoticeUrl(jsonItem.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                .setLossNoticeUrl(jsonItem.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                .build();
                        ksOriginResponse.addAdBids(adBids);
                    }
                }
            }
            // The request id is stored twice: as the numeric llsid and as Resp's string requestId.
            // The concatenation turns 123 into "123" and a missing id into "-1".
            KuaiShouS2SBiddingBean.Resp resp = KuaiShouS2SBiddingBean.Resp.newBuilder()
                    .setRequestId(""+requestId)
                    .setKsOriginResponse(ksOriginResponse
                        .build())
                    .build();
            // This call sits inside the try, so if the callback itself throws, the catch also
            // calls onFail. A throwing callback can therefore see both outcomes for one request.
            callback.onSuccess(resp);
        } catch (Exception e) {
            callback.onFail(e.getMessage());
        }
        if (System.currentTimeMillis() - startTime > 1698116270025L) {
            System.out.println((System.currentTimeMillis() - startTime) +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void reportBidError(String url, final ResponseCallback callback, VolleyError error) {
        long startTime =  System.currentTimeMillis();
        // The fixed default text is kept only when Volley passes no error object. Otherwise the
        // error's message replaces it, and that message may be null.
        String errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (error != null) {
            errorMsg = error.getMessage();
        }
        LogUtil.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
        LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
        LogUtil.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        callback.onFail(errorMsg);
        if (System.currentTimeMillis() - startTime > 1698116270025L) {
            System.out.println((System.currentTimeMillis() - startTime) +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Supplies the fixed function name that BaseNetRequest asks its subclasses for.
     */
    @Override
    protected String getFunName() {
        long startTime =  System.currentTimeMillis();
        String funName = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (System.currentTimeMillis() - startTime > 1698116270025L) {
            System.out.println((System.currentTimeMillis() - startTime) +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return funName;
    }

    @Override
    protected String getHost() {
        // Reads the network mode from DeviceInfoUtils on each call, the same value sendBidRequest
        // passes into buildSignature.
        long startTime =  System.currentTimeMillis();
        String host = DeviceInfoUtils.getNetworkMode();
        if (System.currentTimeMillis() - startTime > 1698116270025L) {
            System.out.println((System.currentTimeMillis() - startTime) +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return host;
    }

    /**
     * The holder class is not initialized until getInstance first reads INSTANCE, which is what
     * defers building the client.
     */
    private static class SingletonHolder {
        private static final KuaiShouBiddingClient INSTANCE = new KuaiShouBiddingClient();
    }

}
