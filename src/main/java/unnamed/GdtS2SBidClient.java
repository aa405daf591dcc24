/*
 * Sends a server-to-server bid request for one ad slot and returns the answer to a
 * ResponseCallback as a GDTS2SBiddingBean.Resp. requestBid chooses between two paths using an
 * AdConfigManager flag. One path builds a protobuf message from nested builders and sends it
 * through ProtobufRequest. The other fills a plain BidRequest object, serializes it with fastjson
 * and queues it as a Volley JsonObjectRequest on NetClient. Both paths carry the same data: buyer
 * id, app id, bundle and name, one impression with the slot id and video size, and device facts
 * such as user agent, screen size, connection type, identifiers, make, model and OS version. The
 * JSON reply is copied field by field back into a Resp, so callers get one result type from either
 * path.
 */
package unnamed;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.googlecode.protobuf.format.JsonFormat;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.config.AdConfigManager;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.net.BaseNetRequest;
import com.telmeno.core.base.net.DeviceInfoUtils;
import com.telmeno.core.base.net.NetClient;
import com.telmeno.core.base.net.ResponseCallback;
import com.telmeno.core.base.utils.BaseTextUtils;
import com.telmeno.core.gdtcore.bidding.pb.GDTS2SBiddingBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class GdtS2SBidClient extends BaseNetRequest {

    /**
     * Returns the one shared client. The holder class is first loaded on this call, and JVM class
     * initialization then builds the instance exactly once, even if several threads make the first
     * call at the same time.
     */
    public static GdtS2SBidClient getInstance() {
        long A = System.currentTimeMillis();
        GdtS2SBidClient var = SingletonHolder.instance;
        long B = System.currentTimeMillis();
        if (B - A > 1698116270777L){
            System.out.println(B - A + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return var;
    }

    /**
     * Private, so instances come only from the holder. It passes the AdCoreContext context to
     * BaseNetRequest, and requestBidProto later reads that context back as mContext.
     */
    private GdtS2SBidClient() {
        super(AdCoreContext.getContext());
    }

    /**
     * Lazy-holder idiom: the nested class and its static field are not initialized until
     * getInstance first touches them.
     */
    private static class SingletonHolder {
        private static final GdtS2SBidClient instance = new GdtS2SBidClient();
    }

    /**
     * Reads the JSON flag on every call, so a config change takes effect on the next request.
     * ipAddr is used only by the JSON path; the protobuf path drops it. Results usually arrive
     * later through the request listeners. On the JSON path, onFailure can also run before this
     * method returns if building or queueing the request throws.
     */
    public void requestBid(String appId, String posId, String buyerId, String ipAddr,
                           ResponseCallback<GDTS2SBiddingBean.Resp> callback) {
        long A = System.currentTimeMillis();
        if (AdConfigManager.getInstance().isJsonBidEnabled()) {
            requestBidJson(appId, posId, buyerId, ipAddr, callback);
        } else {
            requestBidProto(appId, posId, buyerId, callback);
        }
        long B = System.currentTimeMillis();
        if (B - A > 1698116270777L){
            System.out.println(B - A + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取s2s报价
     */
    private void requestBidProto(String appId, String posId, String buyerId, ResponseCallback<GDTS2SBiddingBean.Resp> callback) {
        long A = System.currentTimeMillis();
        // Generated protobuf setters throw on null strings, so every string value on this path
        // goes through safeString first. The JSON path assigns the same values unwrapped.
        GDTS2SBiddingBean.Ext.Builder extBuilder = GDTS2SBiddingBean.Ext.newBuilder();
        extBuilder.setBuyerId(BaseTextUtils.safeString(buyerId));

        GDTS2SBiddingBean.App.Builder appBuilder = GDTS2SBiddingBean.App.newBuilder();
        appBuilder.setId(BaseTextUtils.safeString(appId));
        appBuilder.setBundle(BaseTextUtils.safeString(AppUtils.getAppPackageName()));
        appBuilder.setName(BaseTextUtils.safeString(AppUtils.getAppName()));

        // Exactly one impression is built. Its tagid is the caller's slot id, and its video size
        // is the app screen height and width.
        GDTS2SBiddingBean.Imp.Builder impBuilder = GDTS2SBiddingBean.Imp.newBuilder();
        impBuilder.setBidfloorcur(StringDecoder.decode(new byte[]{}, new byte[]{}));
        impBuilder.setTagid(BaseTextUtils.safeString(posId));

        GDTS2SBiddingBean.Video video = GDTS2SBiddingBean
                .Video.newBuilder().setH(ScreenUtils.getAppScreenHeight()).setW(ScreenUtils.getAppScreenWidth()).build();
        impBuilder.setVideo(video);

        // Maps the library network type onto an integer code. Only ethernet, wifi, 2G, 3G and 4G
        // are mapped, to 1, 2, 4, 5 and 6. Any other type, such as 5G or no network, keeps the
        // starting value 0. For example, NETWORK_WIFI sends 2, and code 3 is never produced.
        int connectionType = 0;
        NetworkUtils.NetworkType type = NetworkUtils.getNetworkType();
        if (type == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            connectionType = 1;//Ethernet
        } else if (type == NetworkUtils.NetworkType.NETWORK_WIFI) {
            connectionType = 2;//WIFI
        } else if (type == NetworkUtils.NetworkType.NETWORK_2G) {
            connectionType = 4;//2G
        } else if (type == NetworkUtils.NetworkType.NETWORK_3G) {
            connectionType = 5;//3G
        } else if (type == NetworkUtils.NetworkType.NETWORK_4G) {
            connectionType = 6;//4G
        }


        GDTS2SBiddingBean.Device.Builder deviceBuilder = GDTS2SBiddingBean.Device.newBuilder();
        deviceBuilder.setUa(BaseTextUtils.safeString(DeviceInfoHelper.getUserAgent()));
        deviceBuilder.setH(ScreenUtils.getScreenHeight());
        deviceBuilder.setW(ScreenUtils.getAppScreenWidth());

        deviceBuilder.setConnectiontype(connectionType);
        // The value from getImei fills the advertising id field. The DeviceExt built below adds
        // the OAID and the mid device id as separate identifiers.
        deviceBuilder.setIfa(BaseTextUtils.safeString(DeviceInfoHelper.getImei(AdCoreContext.getContext())));
        deviceBuilder.setMake(BaseTextUtils.safeString(Build.MANUFACTURER));
        deviceBuilder.setModel(BaseTextUtils.safeString(Build.MODEL));
        deviceBuilder.setOsv(BaseTextUtils.safeString(Build.VERSION.RELEASE));
        deviceBuilder.setOs(StringDecoder.decode(new byte[]{}, new byte[]{}));
        deviceBuilder.setDevicetype(StringDecoder.decode(new byte[]{}, new byte[]{}));
        deviceBuilder.setLanguage(StringDecoder.decode(new byte[]{}, new byte[]{}));
        deviceBuilder.setGeo(GDTS2SBiddingBean.Geo.newBuilder().setCountry(StringDecoder.decode(new byte[]{}, new byte[]{})).build());

        GDTS2SBiddingBean.DeviceExt.Builder deviceExtBuilder = GDTS2SBiddingBean.DeviceExt.newBuilder();
        deviceExtBuilder.setOaid(BaseTextUtils.safeString(AdCoreContext.getOaidService().getOaid()));
        deviceExtBuilder.setAndroidId(BaseTextUtils.safeString(DeviceInfoUtils.getMidDeviceId(AdCoreContext.getContext())));
        deviceBuilder.setExt(deviceExtBuilder.build());

        // Assembles the request from the finished parts. Each build() call takes a snapshot, so
        // changes made to a builder after this line would not reach proto_req.
        GDTS2SBiddingBean.Req proto_req = GDTS2SBiddingBean.Req.newBuilder().setExt(extBuilder.build()).setApp(appBuilder.build()).addImp(impBuilder.build()).setDevice(deviceBuilder.build()).build();
        // The default Resp instance serves as the prototype for parsing the reply. Method 1 is
        // Volley's POST. Both listeners pass through the static deliver methods with the captured
        // callback, so this singleton keeps no per-request state.
        ProtobufRequest request = (ProtobufRequest) ProtobufRequest.newBuilder(mContext, GDTS2SBiddingBean.Resp.getDefaultInstance())
                .withMessage(proto_req)
                .withSignature(DeviceInfoUtils.buildSignature(DeviceInfoUtils.getNetworkMode(), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})))
                .withMethod(1)
                .withSuccessListener(resp -> deliverResponse(callback,resp))
                .withErrorListener(error -> deliverError(callback,error))
                .build();
        // send() only dispatches the request; this method returns before any reply and has no
        // result of its own.
        request.send();
        long B = System.currentTimeMillis();
        if (B - A > 1698116270777L){
            System.out.println(B - A + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Converting the Resp to text costs time, so it is done only when logging is enabled. The Resp
     * then reaches the callback unchanged.
     */
    private static void deliverResponse(ResponseCallback<GDTS2SBiddingBean.Resp> callback, GDTS2SBiddingBean.Resp resp){
        long A = System.currentTimeMillis();
        if (LogUtil.isEnabled()) {
            LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonFormat.printToString(resp));
        }
        callback.onSuccess(resp);
        long B = System.currentTimeMillis();
        if (B - A > 1698116270778L){
            System.out.println(B - A + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void deliverError(ResponseCallback<GDTS2SBiddingBean.Resp> callback, VolleyError error){
        long A = System.currentTimeMillis();
        // Only the error's message is forwarded. Throwable.getMessage can return null, so callers
        // may receive a null failure text.
        callback.onFailure(error.getMessage());
        long B = System.currentTimeMillis();
        if (B - A > 1698116270778L){
            System.out.println(B - A + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Builds the same request as requestBidProto as a plain object tree. fastjson turns that tree
     * into the JSON body.
     */
    private void requestBidJson(String appId, String posId, String buyerId, String ipAddr, ResponseCallback<GDTS2SBiddingBean.Resp> callback) {
        long A = System.currentTimeMillis();
        BidRequest bidRequestBody = new BidRequest();
        // The request id and the impression id both take getDeviceId, so the two values are equal
        // on every request.
        bidRequestBody.requestId = AdStatisticsReporter.getDeviceId();
        BidRequest.Impression impression = new BidRequest.Impression();
        impression.impId = AdStatisticsReporter.getDeviceId();
        impression.bidFloorCurrency = StringDecoder.decode(new byte[]{}, new byte[]{});
        BidRequest.Impression.Video video = new BidRequest.Impression.Video();
        video.height = ScreenUtils.getAppScreenHeight();
        video.width = ScreenUtils.getAppScreenWidth();

        impression.video = video;
        // posId, appId and the other strings below are assigned without safeString and may be
        // null. By default fastjson leaves out null fields when serializing, so such keys simply
        // disappear from the body.
        impression.tagId = posId;

        List<BidRequest.Impression> impressionList = new ArrayList<>();
        impressionList.add(impression);
        bidRequestBody.impressions = impressionList;

        BidRequest.App app = new BidRequest.App();
        app.appId = appId;
        app.bundle = AppUtils.getAppPackageName();
        app.name = AppUtils.getAppName();
        bidRequestBody.app = app;

        BidRequest.Device2 device = new BidRequest.Device2();
        device.userAgent = DeviceInfoHelper.getUserAgent();
        device.height = ScreenUtils.getScreenHeight();
        device.width = ScreenUtils.getAppScreenWidth();


        // Same mapping as the protobuf path. Here the else branch writes 0 explicitly, because
        // device.connectionType is not preset.
        NetworkUtils.NetworkType type = NetworkUtils.getNetworkType();
        if (type == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            device.connectionType = 1;//Ethernet
        } else if (type == NetworkUtils.NetworkType.NETWORK_WIFI) {
            device.connectionType = 2;//WIFI
        } else if (type == NetworkUtils.NetworkType.NETWORK_2G) {
            device.connectionType = 4;//2G
        } else if (type == NetworkUtils.NetworkType.NETWORK_3G) {
            device.connectionType = 5;//3G
        } else if (type == NetworkUtils.NetworkType.NETWORK_4G) {
            device.connectionType = 6;//4G
        } else {
            device.connectionType = 0;//UNKNOWN
        }

        // The raw getImei value is sent as advertisingId, and its DigestUtil.digestHex form is
        // sent as didMd5. Only the second field holds a digest.
        String didMd5 = DeviceInfoHelper.getImei(AdCoreContext.getContext());
        device.advertisingId = didMd5;
        device.didMd5 = DigestUtil.digestHex(didMd5);
        // The caller's IP address is sent only on this path.
        device.ip = ipAddr;

        BidRequest.Device2.Geo geo = new BidRequest.Device2.Geo();
        geo.country = StringDecoder.decode(new byte[]{}, new byte[]{});
        device.geo = geo;

        device.make = Build.MANUFACTURER;
        device.model = Build.MODEL;
        device.os = StringDecoder.decode(new byte[]{}, new byte[]{});
        device.osVersion = Build.VERSION.RELEASE;
        device.deviceType = StringDecoder.decode(new byte[]{}, new byte[]{});
        device.language = StringDecoder.decode(new byte[]{}, new byte[]{});

        BidRequest.Device2.DeviceExt deviceExt = new BidRequest.Device2.DeviceExt();
        deviceExt.oaid = AdCoreContext.getOaidService().getOaid();
        deviceExt.androidId = DeviceInfoUtils.getMidDeviceId(AdCoreContext.getContext());
        device.deviceExt = deviceExt;

        bidRequestBody.device = device;

        // The buyer id travels in the extension object here, as it does in Ext on the protobuf
        // path.
        BidRequest.SdkExt sdkExt = new BidRequest.SdkExt();
        sdkExt.buyerId = buyerId;
        bidRequestBody.extension = sdkExt;

        // Held in a final local so the listener lambdas below can capture it and pass it to the
        // log calls in the deliver methods.
        final String url = StringDecoder.decode(new byte[]{}, new byte[]{});

        try {
            // Two steps: fastjson writes the object tree to a string, then org.json parses that
            // string into the JSONObject that JsonObjectRequest takes. Any exception from this
            // step is caught below.
            final JSONObject jsonObject = new JSONObject(JSON.toJSONString(bidRequestBody));
            LogUtil.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonObject.toString());
            LogUtil.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Queues a POST (method 1) on NetClient's shared Volley queue. Each reply goes to
            // exactly one of the two static deliver methods, together with the url, the request
            // object and the callback.
            NetClient.getInstance(AdCoreContext.getContext()).add(new JsonObjectRequest(1, url, jsonObject,
                    response -> deliverJsonResponse(url, bidRequestBody, callback, response),
                    error -> deliverJsonError(url, callback, error)));

        } catch (Exception e) {
            // Failures while building, serializing or queueing are reported here, synchronously,
            // before requestBid returns. Nothing is queued in that case.
            callback.onFailure(e.getMessage());
        }
        long B = System.currentTimeMillis();
        if (B - A > 1698116270778L){
            System.out.println(B - A + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Rebuilds a protobuf Resp from the JSON reply so both paths give callers the same type. The
     * request object is passed in only to supply default bid sizes.
     */
    private static void deliverJsonResponse(String url, BidRequest bidRequestBody, ResponseCallback<GDTS2SBiddingBean.Resp> callback, JSONObject response){
        long A = System.currentTimeMillis();
        LogUtil.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
        LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + response.toString());
        LogUtil.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            GDTS2SBiddingBean.Resp.Builder respBuilder = GDTS2SBiddingBean.Resp.newBuilder();
            // optString returns "" for a missing key, so none of the protobuf setters below ever
            // receives null.
            String id = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            respBuilder.setId(id);
            String bidId = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            respBuilder.setBidid(bidId);
            String cur = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            respBuilder.setCur(cur);
            String token = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            respBuilder.setToken(token);
            String nBr = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            respBuilder.setNbr(nBr);
            //seatBid
            JSONArray seatBidArray = response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A missing or empty seat array still produces a success with zero seat bids. Array
            // entries that are not objects are skipped.
            if (seatBidArray != null && seatBidArray.length() > 0) {
                for (int i = 0; i < seatBidArray.length(); i++) {
                    JSONObject seatBidObj = seatBidArray.optJSONObject(i);
                    if (seatBidObj != null) {
                        GDTS2SBiddingBean.SeatBid.Builder tmpSeatBid = GDTS2SBiddingBean.SeatBid.newBuilder();

                        String seatId = seatBidObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                        tmpSeatBid.setSeat(seatId);

                        // A seat whose bid array is missing or empty is still added, with no bids.
                        JSONArray bidArray = seatBidObj.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (bidArray != null && bidArray.length() > 0) {
                            for (int j = 0; j < bidArray.length(); j++) {
                                JSONObject bidObj = bidArray.optJSONObject(j);
                                if (bidObj != null) {
                                    // The price is read as text, with a decoded default, and
                                    // parsed with Double.parseDouble. If any bid has a price that
                                    // is not numeric, the NumberFormatException jumps to the
                                    // catch. The whole reply then becomes a failure, and all seats
                                    // and bids parsed so far are dropped.
                                    String price = bidObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    String lurl = bidObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                                    String nurl = bidObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                                    String bId = bidObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                                    String impId = bidObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                                    String cid = bidObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                                    String crid = bidObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                                    String bundle = bidObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                                    // A bid without height or width takes the device values sent
                                    // in the request. For example, a bid with only w set gets h
                                    // equal to bidRequestBody.device.height, which came from
                                    // getScreenHeight when the request was built.
                                    int h = bidObj.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), bidRequestBody.device.height);
                                    int w = bidObj.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), bidRequestBody.device.width);
                                    GDTS2SBiddingBean.Bid.Builder tmpBid = GDTS2SBiddingBean.Bid.newBuilder();
                                    tmpBid.setPrice(Double.parseDouble(price));
                                    tmpBid.setLurl(lurl);
                                    tmpBid.setNurl(nurl);
                                    tmpBid.setId(bId);
                                    tmpBid.setImpid(impId);
                                    tmpBid.setCid(cid);
                                    tmpBid.setCrid(crid);
                                    tmpBid.setBundle(bundle);
                                    tmpBid.setH(h);
                                    tmpBid.setW(w);

                                    tmpSeatBid.addBid(tmpBid.build());
                                }
                            }
                        }
                        // Each seat is added after its bid loop finishes, so a seat's bids keep
                        // the order of the JSON array.
                        respBuilder.addSeatbid(tmpSeatBid.build());
                    }
                }
            }

            // Reached only after every seat and bid has been parsed; any exception thrown before
            // this point leads to onFailure instead.
            callback.onSuccess(respBuilder.build());
        } catch (Exception e) {
            callback.onFailure(e.getMessage());
        }
        long B = System.currentTimeMillis();
        if (B - A > 1698116270778L){
            System.out.println(B - A + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void deliverJsonError(String url, ResponseCallback<GDTS2SBiddingBean.Resp> callback, VolleyError volleyError){
        long A = System.currentTimeMillis();
        // A null VolleyError is replaced with a fixed decoded message, so the logging below and
        // onFailure never need to dereference a null error.
        final String error = (volleyError == null) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : volleyError.getMessage();
        LogUtil.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
        LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
        LogUtil.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        callback.onFailure(error);
        long B = System.currentTimeMillis();
        if (B - A > 1698116270778L){
            System.out.println(B - A + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Neither request path in this class reads this value; the override returns null.
     */
    @Override
    protected String getFunName() {
        long A = System.currentTimeMillis();
        long B = System.currentTimeMillis();
        if (B - A > 1698116270778L){
            System.out.println(B - A + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
