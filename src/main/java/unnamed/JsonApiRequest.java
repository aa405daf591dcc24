/*
 * A singleton network client on BaseNetRequest that sends signed requests for the ad core.
 * requestJson builds a URL from decoded fragments, the configured base URL, the app channel and an
 * optional api segment, and passes it through getUrl for signing. The raw string response then
 * goes to deliverResponse, which unwraps one nested JSON object or reports an error. postData
 * sends a JSON body by POST and only logs the outcome. Both request paths get their URLs signed by
 * getUrl, which mixes in the network label and getFunName.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.net.BaseNetRequest;
import com.telmeno.core.base.net.DeviceInfoUtils;
import com.telmeno.core.base.net.NetRequestBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonApiRequest extends BaseNetRequest {
    /**
     * Holder idiom: JVM class initialization creates INSTANCE once, on the first getInstance call.
     */
    private static class InstanceHolder {
        private static final JsonApiRequest INSTANCE = new JsonApiRequest();
    }

    public static JsonApiRequest getInstance() {
        long startTime = System.currentTimeMillis();
        JsonApiRequest instance = InstanceHolder.INSTANCE;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * The context is read from AdCoreContext once, when the singleton is first created, not on
     * each request.
     */
    protected JsonApiRequest() {
        super(AdCoreContext.getContext());
    }

    /**
     * Signs the URL with DeviceInfoUtils.buildSignature, using the network label and the name from
     * getFunName. Both requestJson and postData route their URLs through here, so a change affects
     * every request.
     */
    @Override
    protected String getUrl(String url) {
        long startTime = System.currentTimeMillis();
        String signedUrl = DeviceInfoUtils.buildSignature(DeviceInfoUtils.getNetworkLabel(), getFunName(), url);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return signedUrl;
    }

    public void requestJson(String api, final Response.Listener<JSONObject> listener, final Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // Falls back to the default channel when the app channel is null or empty, since
        // TextUtils.isEmpty treats both as empty.
        String channel = TextUtils.isEmpty(AdCoreContext.getAppChannel()) ? AdCoreContext.getDefaultChannel() : AdCoreContext.getAppChannel();

        // The URL is a decoded prefix, then the base URL, a decoded separator and the channel.
        // When api is non-empty, another decoded separator and the api are appended; otherwise the
        // URL ends at the channel.
        String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + AdCoreContext.getConfig().getBaseUrl() + StringDecoder.decode(new byte[]{}, new byte[]{}) + channel;
        if (!TextUtils.isEmpty(api)) {
            url = url + StringDecoder.decode(new byte[]{}, new byte[]{}) + api;
        }
        ((NetRequestBuilder) NetRequestBuilder.create(AdCoreContext.getContext())
                .setUrl(getUrl(url))
                .setSuccessListener(new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The builder delivers the body as a plain String, so JSON parsing and
                        // validation happen in deliverResponse rather than in Volley.
                        deliverResponse(listener, errorListener, response);
                    }
                }).setErrorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                deliverError(errorListener, error);
            }
        }).build()).execute();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Parses the whole response, then picks out one nested object by a decoded key. optJSONObject
     * yields null when that key is missing or its value is not an object, and that case and
     * malformed JSON both go to errorListener. So exactly one of the two listeners is called, and
     * listener only ever receives the nested object.
     */
    private static void deliverResponse(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, String response) {
        long startTime = System.currentTimeMillis();
        try {
            JSONObject jsonObject = (new JSONObject(response)).optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (jsonObject == null) {
                errorListener.onErrorResponse(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));
            } else {
                listener.onResponse(jsonObject);
            }
        } catch (JSONException e) {
            errorListener.onErrorResponse(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes Volley's error through unchanged.
     */
    private static void deliverError(Response.ErrorListener errorListener, VolleyError error) {
        long startTime = System.currentTimeMillis();
        errorListener.onErrorResponse(error);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Posts the given values to the server; the second one is sent only when not empty
    public void postData(String requestCode, String rewardCode, String userName) {
        long startTime = System.currentTimeMillis();
        // Unlike requestJson, no channel or api segment is added here; the decoded path is only
        // signed.
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject data = new JSONObject();
            // Any exception while building the body or sending, including JSONException from put,
            // is caught and printed. postData therefore never throws, and callers get no failure
            // signal.
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), requestCode);
            if (!TextUtils.isEmpty(rewardCode)) {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), rewardCode);
            }
            // userName is put even when null, and org.json's put with a null value removes the
            // key, so the field is then left out of the body.
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userName);
            // requestBuilder is inherited. Success and failure are only logged, and nothing is
            // returned to the caller.
            requestBuilder().setUrl(url)
                    .setBody(data)
                    .setSuccessListener(new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            logResponse(response);
                        }
                    })
                    .setErrorListener(new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            logError(error);
                        }
                    })
                    .setMethod(Request.Method.POST)
                    .build()
                    .send();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs fixed decoded text; the response content itself is not logged.
     */
    private static void logResponse(JSONObject response) {
        long startTime = System.currentTimeMillis();
        LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void logError(VolleyError error) {
        long startTime = System.currentTimeMillis();
        // The error's message is appended to the logged text, so a null message appears as "null".
        LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns a decoded constant that getUrl passes into the signature.
     */
    @Override
    protected String getFunName() {
        long startTime = System.currentTimeMillis();
        String funName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return funName;
    }
}
