/*
 * A lazily created singleton that builds and enqueues signed JSON POST requests on the
 * requestQueue it inherits from BaseNetRequest. Each public method makes a URL from decoded path
 * text, getHost() and the debug flag, and all but postSigned fill a parameter object and serialize
 * it with buildRequestBody. Each then wraps the URL and body in a SignedJsonRequest with the
 * caller's listeners, marks it signed, queues it and returns a NetResponse made from that request.
 * Results arrive later through the listeners, not through the return value.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import com.android.volley.Response;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.net.BaseNetRequest;
import com.syvetor.basis.net.NetRequestHelper;
import com.syvetor.basis.net.NetResponse;
import com.syvetor.basis.net.SignedJsonRequest;
import com.syvetor.basis.utils.AppHelper;
import com.syvetor.basis.utils.AppSettings;
import com.syvetor.basis.utils.ByteCodec;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.basis.utils.ValueCache;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

public class ApiClient3 extends BaseNetRequest {

    /**
     * Volatile so that a thread reading a non-null instance outside the lock also sees the object
     * fully constructed; double-checked locking depends on this.
     */
    private static volatile ApiClient3 instance;

    /**
     * Private so getInstance is the only way to get an instance; the base class is given the
     * object returned by AppHelper.getApplication().
     */
    private ApiClient3() {
        super(AppHelper.getApplication());
    }

    public static ApiClient3 getInstance() {
        // The first check skips locking once the instance exists; the second, inside the lock,
        // stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (ApiClient3.class) {
                if (instance == null) {
                    instance = new ApiClient3();
                }
            }
        }
        return instance;
    }

    @Override
    protected String getServicePath() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public NetResponse postSigned( Response.Listener<JSONObject> response, Response.ErrorListener errorListener ) throws Exception {
        // The path is a decoded prefix, then a segment NetRequestHelper derives from the
        // application, then a decoded suffix; buildUrl joins it with the host and passes the debug
        // flag along.
        String url = NetRequestHelper.buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}) + NetRequestHelper.getUrlSegment(AppHelper.getApplication()) + StringDecoder.decode(new byte[]{}, new byte[]{}), getHost(), DebugUtils.isDebug());

        // A null body means this request sends no parameters.
        SignedJsonRequest signed = new SignedJsonRequest(url, null, response, errorListener);

        // Signing is switched on before the request is queued, because the queue may dispatch it
        // on another thread at any time after add.
        signed.setSigned(true);
        requestQueue.add(signed);

        // The returned NetResponse is built from the same request object that is already in the
        // queue.
        return  NetResponse.fromRequest(signed);
    }

    public NetResponse postWithDeviceInfo( Response.Listener<JSONObject> response, Response.ErrorListener errorListener ) throws Exception {
        String url = NetRequestHelper.buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), getHost(), DebugUtils.isDebug());
        JSONObject params = NetRequestHelper.getParamJson(context);
        // One try covers every optional field: if any step throws, the keys after it are skipped,
        // the trace is printed and the request is still sent with whatever was already added.
        try {
            String cachedValue = ValueCache.get(context);
            // Null or empty cached values add nothing.
            if (!TextUtils.isEmpty(cachedValue)) {
                // The cached text is transformed by ByteCodec with argument 3, then Base64-encoded
                // with flag 2 (NO_WRAP, so no line breaks), then turned back into a String with a
                // decoded charset name.
                byte[] transform = ByteCodec.transform(cachedValue.getBytes(), 3);
                params.put(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        new String(Base64.encode(transform, 2), StringDecoder.decode(new byte[]{}, new byte[]{}))
                );
            }
            // If this provider chain throws, control jumps to the catch, and the channel, version
            // and device entries are not added.
            String accountInfo = ComponentProvider.instance.getIProvider().getAccountProvider().getAccountInfo();
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), accountInfo);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppSettings.getInstance().getChannel());
            ComponentProvider.instance.getIProvider().getAppProvider().prepare();
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppSettings.getInstance().getVersionName());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppSettings.getInstance().getVersionCode());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppSettings.getInstance().getDeviceId());
        } catch (Exception e) {
            e.printStackTrace();
        }


        SignedJsonRequest signed = new SignedJsonRequest(url, NetRequestHelper.buildRequestBody(params, DebugUtils.isDebug()), response, errorListener);

        signed.setSigned(true);
        requestQueue.add(signed);

        return  NetResponse.fromRequest(signed);
    }

    public NetResponse postCommon( Response.Listener<JSONObject> response, Response.ErrorListener errorListener ) throws Exception {
        String url = NetRequestHelper.buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), getHost(), DebugUtils.isDebug());
        JSONObject params = NetRequestHelper.getBaseParamJson(context, false);

        SignedJsonRequest signed = new SignedJsonRequest(url, NetRequestHelper.buildRequestBody(params, DebugUtils.isDebug()), response, errorListener);


        signed.setSigned(true);
        requestQueue.add(signed);

        return  NetResponse.fromRequest(signed);
    }

    public NetResponse postWithPayload(String payload, Response.Listener<JSONObject> response, Response.ErrorListener errorListener) throws Exception {
        String url = NetRequestHelper.buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), getHost(), DebugUtils.isDebug());
        // Unlike postWithDeviceInfo, a failing put here is not caught: the exception reaches the
        // caller and nothing is queued.
        JSONObject params = NetRequestHelper.getParamJson(context);
        // With org.json, putting a null value removes the key, so a null payload leaves the key
        // out of the body.
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), payload);


        SignedJsonRequest signed = new SignedJsonRequest(url, NetRequestHelper.buildRequestBody(params, DebugUtils.isDebug()), response, errorListener);

        signed.setSigned(true);
        requestQueue.add(signed);

        return  NetResponse.fromRequest(signed);
    }

    public NetResponse postWithCode(int requestCode, Response.Listener<JSONObject> response, Response.ErrorListener errorListener) throws Exception {
        String appUid = AppHelper.getUniqueId();
        String url = NetRequestHelper.buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), getHost(), DebugUtils.isDebug());
        // Starts from the base parameter set (flag false), not the fuller getParamJson set used by
        // the two methods above.
        JSONObject params = NetRequestHelper.getBaseParamJson(context, false);

        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), appUid);
        // The request code is stored as a JSON number, not as a string.
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), requestCode);


        SignedJsonRequest signed = new SignedJsonRequest(url, NetRequestHelper.buildRequestBody(params, DebugUtils.isDebug()), response, errorListener);

        signed.setSigned(true);
        requestQueue.add(signed);

        return  NetResponse.fromRequest(signed);
    }

}
