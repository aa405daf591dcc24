/*
 * Wraps NetRequest.Builder behind a with(...) entry point and forwards every setter to it. build()
 * stores the resulting NetRequest, and send() then sends that stored request.
 */
package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * 另一种写法的 JSON 请求构建：with(...) 起头，build() 后 send() 发出；请求本身由 NetRequest 完成
 */
public class RequestBuilder {

    private final NetRequest.Builder builder;
    /**
     * This stays null until build() runs. Setters called after build() change only the inner
     * builder, not this stored request, until build() is called again.
     */
    private NetRequest request;

    private RequestBuilder(Context context) {
        builder = NetRequest.builder(context);
    }

    public static RequestBuilder with(Context context) {
        return new RequestBuilder(context);
    }

    public RequestBuilder url(String url) {
        builder.url(url);
        return this;
    }

    public RequestBuilder body(JSONObject body) {
        builder.json(body);
        return this;
    }

    /** @param method Volley 的请求方法（Request.Method） */
    public RequestBuilder method(int method) {
        builder.method(method);
        return this;
    }

    public RequestBuilder onSuccess(Response.Listener<JSONObject> listener) {
        builder.success(listener);
        return this;
    }

    public RequestBuilder onError(Response.ErrorListener listener) {
        builder.fail(listener);
        return this;
    }

    public RequestBuilder build() {
        request = builder.build();
        return this;
    }

    public void send() {
        if (request == null) {
            // send() without build() builds here, so a missing URL surfaces as the
            // IllegalArgumentException from NetRequest.Builder.build.
            build();
        }
        // Calling send() again resends the same NetRequest, which creates a new Volley request
        // each time.
        request.send();
    }
}
