/*
 * Builds one bid request that describes an ad placement, the host app and this device, then sends
 * it as JSON through the request builder inherited from BaseNetRequest. The request is a
 * BidRequest2 with one Imp, an App and a Device2. fastjson serializes it, and the result is
 * wrapped again as an org.json body. A successful JSON reply is parsed by fastjson into
 * BidResponse and handed to the caller's callback, while a Volley failure passes on only its
 * message. The single instance is created lazily through a holder class.
 */
package unnamed;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.net.BaseNetRequest;
import com.telmeno.core.base.net.DeviceInfoUtils;
import com.telmeno.core.base.net.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceInfoReporter extends BaseNetRequest {

    /**
     * Private so that SingletonHolder makes the only instance; AdCoreContext must already hold a
     * context when getInstance is first called, because the constructor reads it.
     */
    private DeviceInfoReporter() {
        super(AdCoreContext.getContext());
    }

    /**
     * Touching SingletonHolder.INSTANCE triggers the JVM's one-time class initialization of the
     * holder, so the instance is built on the first call and reused after that.
     */
    public static DeviceInfoReporter getInstance() {
        long startTime = System.currentTimeMillis();
        DeviceInfoReporter instance = SingletonHolder.INSTANCE;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270163L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * posId becomes the sole impression's placement id, appId the app id and df the sdkToken; the
     * callback gets either a parsed BidResponse or the error message.
     */
    public final void uploadDeviceInfo(String appId,String posId, String df, ResponseCallback<BidResponse> callback) {
        long startTime = System.currentTimeMillis();
        BidRequest2 request = new BidRequest2();

        BidRequest2.Imp imp = new BidRequest2.Imp ();
        imp.placementId = posId;
        imp.displayManager = StringDecoder.decode(new byte[]{}, new byte[]{});
        imp.displayManagerVersion = StringDecoder.decode(new byte[]{}, new byte[]{});
        imp.bidFloorCurrency = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The request always carries exactly one impression.
        List<BidRequest2.Imp> array = new ArrayList<>();
        array.add(imp);
        request.impressions = array;

        BidRequest2.App app = new BidRequest2.App ();
        app.id = appId;
        app.version = AppUtils.getAppVersionName();
        app.bundle = AppUtils.getAppPackageName();
        // Orientation here and deviceType below are fixed at 1 rather than read from the device.
        app.orientation = 1;
        app.name = AppUtils.getAppName();
        request.app = app;

        BidRequest2.Device2 device = new BidRequest2.Device2 ();
        device.userAgent = DeviceInfoHelper.getUserAgent();
        device.deviceType = 1;
        device.brand = Build.BRAND;
        device.make = Build.MANUFACTURER;
        device.model = Build.MODEL;
        device.os = StringDecoder.decode(new byte[]{}, new byte[]{});
        device.osVersion = Build.VERSION.RELEASE;
        // height uses the full screen height but width uses the app window width, so width can
        // differ from screenWidth set further down, for example in a split window.
        device.height = ScreenUtils.getScreenHeight();
        device.width = ScreenUtils.getAppScreenWidth();
        device.language = StringDecoder.decode(new byte[]{}, new byte[]{});
        // mccMnc is set only when the operator string matches one of the three decoded values; any
        // other operator leaves the field unassigned.
        String opr = PhoneUtils.getSimOperatorByMnc();
        if (opr.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            device.mccMnc = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (opr.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            device.mccMnc = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (opr.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            device.mccMnc = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // connectionType
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        // Ethernet maps to 101 and Wi-Fi to 100, 2G/3G/4G map to 2/3/4, and any other network type
        // falls through to 0.
        if (networkType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            device.connectionType = 101;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
            device.connectionType = 100;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_2G) {
            device.connectionType = 2;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_3G) {
            device.connectionType = 3;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_4G) {
            device.connectionType = 4;
        } else {
            device.connectionType = 0;
        }
        // Each identifier is sent twice, as the raw value and as its DigestUtil.digestHex form, so
        // a new identifier should follow the same pair pattern.
        device.imei = DeviceInfoHelper.getImei(AdCoreContext.getContext());
        device.imeiMd5 = DigestUtil.digestHex(device.imei);
        device.oaid = AdCoreContext.getOaidService().getOaid();
        device.oaidMd5 = DigestUtil.digestHex(device.oaid);
        device.dpid = DeviceInfoHelper.getDeviceId(AdCoreContext.getContext());
        device.dpidMd5 = DigestUtil.digestHex(device.dpid);
        device.screenHeight = ScreenUtils.getScreenHeight();
        device.screenWidth = ScreenUtils.getScreenWidth();
        request.device = device;
        request.sdkToken = df;

        String url = DeviceInfoUtils.buildSignature(
            DeviceInfoUtils.getNetworkMode(),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            // fastjson turns the bean into a string, and that string is parsed again because
            // setBody takes an org.json JSONObject; if parsing throws, nothing is sent and the
            // callback is never called.
            JSONObject params = new JSONObject(JSON.toJSONString(request));
            requestBuilder()
                .url(url)
                .setBody(params)
                .method(1)
                .success((JSONObject response) ->
                    deliverSuccess(callback, response))
                .fail((VolleyError err) ->
                    deliverError(callback, err))
                .build().send();
        } catch (JSONException ignore) {
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270164L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Converts the reply back to a string so fastjson can bind it to BidResponse before calling
     * onSuccess.
     */
    private static void deliverSuccess(
        ResponseCallback<BidResponse> callback,
        JSONObject response) {
        long startTime = System.currentTimeMillis();
        callback.onSuccess(JSON.parseObject(response.toString(), BidResponse.class));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270164L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only the message reaches the caller, and Throwable.getMessage can be null when the error
     * carries no detail.
     */
    private static void deliverError(
        ResponseCallback<BidResponse> callback,
        VolleyError err) {
        long startTime = System.currentTimeMillis();
        callback.onError(err.getMessage());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270164L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected String getFunName() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270164L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Holder class whose static field is initialized only when getInstance first reads it.
     */
    private static class SingletonHolder {
        private static final DeviceInfoReporter INSTANCE = new DeviceInfoReporter();
    }
}
