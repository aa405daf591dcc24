/*
 * Sends a JSON request built with a fluent Builder. The Builder holds the URL, an optional body,
 * the listeners, the method, a retry policy and a tag. build() checks only that a URL is present
 * and copies the values into an immutable NetRequest. Each request() call, or its other names send
 * and execute, adds device info to the body. It then wraps everything in a Volley
 * JsonObjectRequest and adds it to the shared NetClient queue.
 */
package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

/**
 * JSON 请求：请求体带上设备信息，经 NetClient 的队列发出，返回的 JSON 原样交给成功回调
 */
public class NetRequest {

    private final Context context;
    private final String url;
    private final JSONObject requestData;
    private final Response.Listener<JSONObject> successListener;
    private final Response.ErrorListener errorListener;
    private final int method;
    private final RetryPolicy retryPolicy;
    private final Object tag;

    private NetRequest(Builder builder) {
        context = builder.context;
        url = builder.url;
        // A missing body becomes an empty JSONObject, so the body passed on is never null. The
        // JSONObject itself is kept by reference, so changes made to it after build() still reach
        // the request.
        requestData = builder.requestData != null ? builder.requestData : new JSONObject();
        successListener = builder.successListener;
        errorListener = builder.errorListener;
        method = builder.method;
        retryPolicy = builder.retryPolicy;
        tag = builder.tag;
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    public static Builder requestBuilder(Context context) {
        return new Builder(context);
    }

    public void request() {
        // Device info goes into the body when the request is sent, not at build(). Calling
        // request() twice creates and queues two separate Volley requests.
        JSONObject body = DeviceInfoUtils.addDeviceInfo(requestData, context);
        JsonObjectRequest jsonRequest = new JsonObjectRequest(method, url, body, successListener, errorListener);
        // Without a custom policy, Volley's default retry policy applies.
        if (retryPolicy != null) {
            jsonRequest.setRetryPolicy(retryPolicy);
        }
        // The tag lets the request be cancelled together with others through the queue's
        // cancelAll(tag).
        if (tag != null) {
            jsonRequest.setTag(tag);
        }
        // The first request in the process also creates and starts the shared queue.
        NetClient.getInstance(context).add(jsonRequest);
    }

    public void send() {
        request();
    }

    public void execute() {
        request();
    }

    /**
     * Setters only record values and can be called in any order or more than once; the last call
     * wins. Nothing is checked until build().
     */
    public static class Builder {
        private final Context context;
        private String url;
        private JSONObject requestData;
        private Response.Listener<JSONObject> successListener;
        private Response.ErrorListener errorListener;
        /**
         * POST is the method when method() is never called.
         */
        private int method = Request.Method.POST;
        private RetryPolicy retryPolicy;
        private Object tag;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder json(JSONObject requestData) {
            this.requestData = requestData;
            return this;
        }

        public Builder success(Response.Listener<JSONObject> listener) {
            this.successListener = listener;
            return this;
        }

        public Builder fail(Response.ErrorListener listener) {
            this.errorListener = listener;
            return this;
        }

        /**
         * @param method Volley 的请求方法（Request.Method）
         */
        public Builder method(int method) {
            this.method = method;
            return this;
        }

        public Builder retryPolicy(RetryPolicy retryPolicy) {
            this.retryPolicy = retryPolicy;
            return this;
        }

        // 以下为同一组设置的另一套名字

        public Builder setUrl(String url) {
            return url(url);
        }

        public Builder setBody(JSONObject requestData) {
            return json(requestData);
        }

        public Builder setListener(Response.Listener<JSONObject> listener) {
            // setListener and setSuccessListener both set the same success listener, so whichever
            // is called last replaces the other.
            return success(listener);
        }

        public Builder setSuccessListener(Response.Listener<JSONObject> listener) {
            return success(listener);
        }

        public Builder setErrorListener(Response.ErrorListener listener) {
            return fail(listener);
        }

        public Builder setMethod(int method) {
            return method(method);
        }

        /**
         * 请求所属的对象，销毁时按它取消请求
         */
        Builder tag(Object tag) {
            // The tag can only be set from inside this package, because the method is
            // package-private.
            this.tag = tag;
            return this;
        }

        public NetRequest build() {
            // Only null is rejected. An empty URL passes here and is handed to Volley unchanged.
            if (url == null) {
                throw new IllegalArgumentException("url == null");
            }
            return new NetRequest(this);
        }
    }
}
