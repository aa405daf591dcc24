/*
 * Collects the settings for one ContentRequest. Body, URL, method, timeout, listeners and a
 * request object go straight into a BaseRequest.RequestSender made from the Context, while headers
 * stay in a map on the builder. Body fields can also be added one at a time through addParam,
 * which keeps its own JSON object and sets it again as the sender's body after each addition. Call
 * create, chain the setters, then build, which hands the builder itself to ContentRequest.
 */
package com.telmeno.core.contentsdk.base.network;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.l11i;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RequestBuilder2 {

    /**
     * Sender that ContentRequest's constructor passes to BaseRequest; most setters here just
     * forward to it.
     */
    final BaseRequest.RequestSender requester;
    /**
     * Null until the first addHeader; a repeated key keeps the last value.
     */
    Map<String, String> headers;
    /**
     * Built up only by addParam; the setBody overloads never touch it.
     */
    private final JSONObject params = new JSONObject();

    /**
     * Static factory and the only way to get a builder, since the constructor is private.
     */
    static RequestBuilder2 create(Context context){
        long startTime = System.currentTimeMillis();
        RequestBuilder2 builder = new RequestBuilder2(context);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116276726L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return builder;
    }

    private RequestBuilder2(Context context) {
        this.requester = BaseRequest.newRequestSender(context);
    }

    public RequestBuilder2 setBody(String body) {
        long startTime = System.currentTimeMillis();
        this.requester.setBody(body);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116276726L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return this;
    }

    public RequestBuilder2 setBody(JSONObject body) {
        long startTime = System.currentTimeMillis();
        this.requester.setBody(body);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116276726L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return this;
    }

    public RequestBuilder2 setBody(JSONArray body) {
        long startTime = System.currentTimeMillis();
        this.requester.setBody(body);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116276726L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return this;
    }

    public RequestBuilder2 setUrl(String url) {
        this.requester.setUrl(url);
        return this;
    }

    /** 在请求数据里加一项 */
    public RequestBuilder2 addParam(String key, Object value) {
        try {
            // org.json rejects a null key or a NaN or infinite number with JSONException, which is
            // ignored here, so that pair is dropped; a null value removes the key.
            params.put(key, value);
        } catch (org.json.JSONException ignored) {
        }
        // The whole accumulated object is set each time, so after addParam("a", 1) and
        // addParam("b", 2) the body object holds both keys; a body given to setBody before an
        // addParam is followed by this object again.
        this.requester.setBody(params);
        return this;
    }

    /**
     * Stored on the sender, from which ContentRequest takes its raw-JSON success listener.
     */
    public RequestBuilder2 setSuccessListener(Response.Listener<JSONObject> listener) {
        long startTime = System.currentTimeMillis();
        this.requester.setSuccessListener(listener);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116276726L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return this;
    }

    public RequestBuilder2 setErrorListener(Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        this.requester.setErrorListener(errorListener);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116276726L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return this;
    }

    public RequestBuilder2 setRequest(l11i request) {
        long startTime = System.currentTimeMillis();
        this.requester.setRequest(request);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116276726L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return this;
    }

    public RequestBuilder2 setMethod(int method) {
        long startTime = System.currentTimeMillis();
        this.requester.setMethod(method);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116276726L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return this;
    }

    public RequestBuilder2 setTimeout(int timeout) {
        long startTime = System.currentTimeMillis();
        this.requester.setTimeout(timeout);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116276726L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return this;
    }

    public RequestBuilder2 addHeader(String key, String value) {
        long startTime = System.currentTimeMillis();
        // Created on first use, so a builder that never adds a header leaves the map null.
        if (headers == null) {
            headers = new HashMap<String, String>();
        }
        headers.put(key, value);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116276726L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return this;
    }

    /**
     * T comes from the caller's target type, as in ContentRequest<String> r = builder.build(); the
     * builder itself is passed to the constructor, which gives its requester to BaseRequest and
     * builds the delegate from it.
     */
    public <T> ContentRequest<T> build() {
        long startTime = System.currentTimeMillis();
        ContentRequest<T> request = new ContentRequest<>(this);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116276726L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return request;
    }
}
