/*
 * Builder and request in one object. It collects a URL and the listeners, and request() or
 * execute() adds a plain GET StringRequest, with no body, to the shared NetClient queue. The raw
 * response text goes to the success listener.
 */
package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * 文本请求（竞胜、竞败上报这类只需访问一个地址的 GET），经 NetClient 的队列发出，返回原文交给成功回调
 */
public class NetRequestBuilder {
    private final Context context;
    /**
     * The fields stay mutable after build(), so one instance can be changed and sent again.
     */
    private String url;
    private Response.Listener<String> successListener;
    private Response.ErrorListener errorListener;

    private NetRequestBuilder(Context context) {
        this.context = context;
    }

    public static NetRequestBuilder newBuilder(Context context) {
        return new NetRequestBuilder(context);
    }

    /**
     * Another name for newBuilder; each call returns a new, empty builder.
     */
    public static NetRequestBuilder create(Context context) {
        return newBuilder(context);
    }

    public NetRequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public NetRequestBuilder success(Response.Listener<String> listener) {
        this.successListener = listener;
        return this;
    }

    public NetRequestBuilder fail(Response.ErrorListener listener) {
        this.errorListener = listener;
        return this;
    }

    // 以下为同一组设置的另一套名字

    public NetRequestBuilder onSuccess(Response.Listener<String> listener) {
        return success(listener);
    }

    public NetRequestBuilder onError(Response.ErrorListener listener) {
        return fail(listener);
    }

    public NetRequestBuilder listener(Response.Listener<String> listener) {
        return success(listener);
    }

    public NetRequestBuilder errorListener(Response.ErrorListener listener) {
        return fail(listener);
    }

    public NetRequestBuilder setUrl(String url) {
        return url(url);
    }

    public NetRequestBuilder setSuccessListener(Response.Listener<String> listener) {
        return success(listener);
    }

    public NetRequestBuilder setErrorListener(Response.ErrorListener listener) {
        return fail(listener);
    }

    public void execute() {
        request();
    }

    /**
     * Returns the same object without any check. Unlike NetRequest.Builder, a null URL is not
     * rejected here.
     */
    public NetRequestBuilder build() {
        return this;
    }

    public void request() {
        // Each call creates a new StringRequest from the current fields. Calling it twice sends
        // two GETs, and changes made between calls apply to the next one.
        NetClient.getInstance(context).add(new StringRequest(Request.Method.GET, url, successListener, errorListener));
    }
}
