/*
 * Sends a JSON POST through a shared OkHttp client and reports the outcome to Volley-style
 * listeners. execute builds the request and enqueues it. Its body comes from getParams, and its
 * only header carries the string from getBodyString. The response then goes through
 * handleResponse, which checks a code field in the reply against successCode and either passes a
 * nested object to the success listener or sends an error through deliverError. Set the listeners
 * before execute; release cancels the tracked call and clears both listeners, so a callback that
 * arrives later reaches no one.
 */
package com.telmeno.core.contentsdk.base.network;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.telmeno.core.base.net.BaseRequest;
import com.telmeno.core.base.net.StarbabaServerError;
import com.telmeno.core.base.utils.FileStore;
import com.telmeno.core.contentsdk.base.ContentSdkLog;
import com.syvetor.vipgift.StringDecoder;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

final class OkHttpJsonRequest extends BaseRequest {
    /**
     * Set by execute and cancelled by release; only the latest call is tracked, so a second
     * execute replaces the first and release can cancel only that one.
     */
    private Call activeCall;
    /**
     * Supplies the requester handed to the base class and the map that getBodyString merges into
     * the body.
     */
    private RequestBuilder2 config;
    private com.android.volley.Response.Listener<JSONObject> successListener;
    private com.android.volley.Response.ErrorListener errorListener;

    /**
     * Keeps the whole builder because getBodyString reads config.headers on every call, not only
     * at construction.
     */
    OkHttpJsonRequest(RequestBuilder2 config) {
        super(config.requester);
        this.config = config;
    }

    /**
     * The listener is called from OkHttp's callback thread, not the main thread, and receives null
     * if the reply's nested object is missing.
     */
    void setSuccessListener(com.android.volley.Response.Listener<JSONObject> successListener) {
        long curTime = System.currentTimeMillis();
        this.successListener = successListener;
        long usedTime = (System.currentTimeMillis()-curTime);
        if (usedTime>1698116276724L) {System.out.println(usedTime+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    void setErrorListener(com.android.volley.Response.ErrorListener errorListener) {
        long curTime = System.currentTimeMillis();
        this.errorListener = errorListener;
        long usedTime = (System.currentTimeMillis()-curTime);
        if (usedTime>1698116276724L) {System.out.println(usedTime+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Merges config.headers into the base body string without overwriting it. For example, a body
     * of {"a":1} with headers {a:"x", b:"y"} gives {"a":1,"b":"y"}. An empty body or null map
     * returns the base string unchanged, and a body that is not a JSON object throws
     * JSONException.
     */
    @Override
    public String getBodyString(boolean forSign) throws JSONException {
        long curTime = System.currentTimeMillis();
        String bodyString = super.getBodyString(forSign);
        Map<String, String> headers = config.headers;
        if (!TextUtils.isEmpty(bodyString) && headers != null) {
            // Adds the configured entries the body does not already contain
            JSONObject jsonBody = new JSONObject(bodyString);
            for (String key : headers.keySet()) {
                if (!jsonBody.has(key)) {
                    jsonBody.put(key, headers.get(key));
                }
            }
            String merged = jsonBody.toString();

            long usedTime = System.currentTimeMillis() - curTime;
            if (usedTime > 1698116276724L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return merged;
        } else {
            long usedTime = (System.currentTimeMillis() - curTime);
            if (usedTime > 1698116276724L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return bodyString;
        }
    }

    /**
     * buildBody serializes this object as the POST payload, so the config merge done in
     * getBodyString does not reach the body.
     */
    @Override
    public JSONObject getParams() {
        long curTime = System.currentTimeMillis();
        JSONObject jo = super.getParams();
        long usedTime = (System.currentTimeMillis()-curTime);
        if (usedTime>1698116276724L) {System.out.println(usedTime+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return jo;
    }

    /** The request when sent through the Volley queue (normally execute sends it through OkHttp) */
    @Override
    protected com.android.volley.Request<?> createRequest(String finalContent, JSONObject body) {
        // Reuses the same listeners plus the base class's requestMethod and url, whereas execute
        // always sends a POST.
        return new com.android.volley.toolbox.JsonObjectRequest(requestMethod, url, body, successListener, errorListener);
    }

    /**
     * Returns as soon as the call is queued; results arrive later through the callback below.
     */
    public final void execute() {
        long curTime = System.currentTimeMillis();
        Request request = buildRequest();
        // Stored before enqueueing so that release can cancel it even while it is in flight.
        activeCall = HttpClientHolder.getClient().newCall(request);
        activeCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException error) {
                long curTime = System.currentTimeMillis();
                deliverError(error);

                long usedTime = System.currentTimeMillis() - curTime;
                if (usedTime > 1698116276724L) {
                    System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                long curTime = System.currentTimeMillis();
                // A response to a cancelled call is dropped without notifying either listener.
                if (call.isCanceled()) {
                    long usedTime = System.currentTimeMillis() - curTime;
                    if (usedTime > 1698116276724L) {
                        System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                } else {
                    handleResponse(response);

                    long usedTime = System.currentTimeMillis() - curTime;
                    if (usedTime > 1698116276724L) {
                        System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                }
            }
        });
        long usedTime = (System.currentTimeMillis()-curTime);
        if (usedTime>1698116276724L) {System.out.println(usedTime+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Can be called at any time; clearing both listeners also silences a callback that is already
     * running.
     */
    public final void release() {
        long curTime = System.currentTimeMillis();
        if (null != activeCall && !activeCall.isCanceled()) {
            activeCall.cancel();
            // The field is cleared only when this method cancelled the call; a call that was
            // already cancelled stays referenced.
            activeCall = null;
        }
        errorListener = null;
        successListener = null;
        long usedTime = (System.currentTimeMillis()-curTime);
        if (usedTime>1698116276724L) {System.out.println(usedTime+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Reads the whole body into memory. An IOException from body.bytes() propagates out of
     * onResponse instead of reaching the error listener.
     */
    private void handleResponse(Response response) throws IOException {
        long curTime = System.currentTimeMillis();
        ResponseBody body = response.body();
        // A missing body is reported as a NullPointerException through the normal error path.
        if (null == body) {
            deliverError(new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{})));
            long usedTime = (System.currentTimeMillis()-curTime);
            if (usedTime>1698116276724L) {System.out.println(usedTime+StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return;
        }
        String string = FileStore.bytesToString(body.bytes());
        try {
            JSONObject responseData = new JSONObject(string);
            // optInt yields 0 when the field is absent or not numeric, so such a reply counts as
            // success only if successCode is 0.
            int code = responseData.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (code == successCode) {
                // optJSONObject yields null for an absent or non-object field, and that null is
                // passed on as is.
                JSONObject dataObject = responseData.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (successListener != null) {
                    successListener.onResponse(dataObject);
                }
            } else {
                // optString yields an empty message when the field is absent; the server code and
                // message travel together in one StarbabaServerError.
                String message = responseData.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                StarbabaServerError err = new StarbabaServerError();
                err.setErrorCode(code);
                err.setMessage(message);
                deliverError(err);
            }
        } catch (JSONException e) {
            deliverError(e);
        }
        long usedTime = (System.currentTimeMillis()-curTime);
        if (usedTime>1698116276724L) {System.out.println(usedTime+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Errors are dropped when no listener is set, and also when NetworkErrors.toVolleyError
     * returns null for the given exception.
     */
    private void deliverError(Exception e) {
        long curTime = System.currentTimeMillis();
        if (errorListener == null) {
            long usedTime = (System.currentTimeMillis()-curTime);
            if (usedTime>1698116276724L) {System.out.println(usedTime+StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return;
        }
        VolleyError err = NetworkErrors.toVolleyError(e);
        if (null != err) {
            errorListener.onErrorResponse(err);
        }
        long usedTime = (System.currentTimeMillis()-curTime);
        if (usedTime>1698116276724L) {System.out.println(usedTime+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * The request is always a POST to the base class's url, with the body and headers built
     * separately.
     */
    private Request buildRequest() {
        long curTime = System.currentTimeMillis();
        Request request = (new Request.Builder()).url(url).post(buildBody()).headers(buildHeaders()).build();
        long usedTime = (System.currentTimeMillis()-curTime);
        if (usedTime>1698116276724L) {System.out.println(usedTime+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return request;
    }

    /**
     * The whole merged body string is sent as the value of a single header. addUnsafeNonAscii lets
     * non-ASCII characters through that OkHttp would otherwise reject. If building the string
     * fails, the error is logged and no header is sent.
     */
    private Headers buildHeaders() {
        long curTime = System.currentTimeMillis();
        String bodyString = null;

        try {
            bodyString = getBodyString(false);
        } catch (JSONException e) {
            ContentSdkLog.debugExceptionWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }

        if (bodyString != null && !bodyString.isEmpty()) {
            Headers headers = (new Headers.Builder()).addUnsafeNonAscii(StringDecoder.decode(new byte[]{}, new byte[]{}), bodyString).build();
            long usedTime = System.currentTimeMillis() - curTime;
            if (usedTime > 1698116276724L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return headers;
        } else {
            Headers headers = Headers.of();
            long usedTime = System.currentTimeMillis() - curTime;
            if (usedTime > 1698116276724L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return headers;
        }
    }

    /**
     * The media type comes from a decoded string, and the content is the params serialized once at
     * build time.
     */
    private RequestBody buildBody() {
        long curTime = System.currentTimeMillis();
        RequestBody body = RequestBody.create(MediaType.parse(StringDecoder.decode(new byte[]{}, new byte[]{})), getParams().toString());
        long usedTime = (System.currentTimeMillis()-curTime);
        if (usedTime>1698116276724L) {System.out.println(usedTime+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return body;
    }
}
