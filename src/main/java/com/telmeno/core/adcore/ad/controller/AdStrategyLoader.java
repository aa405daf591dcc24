/*
 * Fetches the automatic strategy table from the host returned by NetRequestHelper.getHost(true),
 * by one of two routes. loadJson sends an empty JSON object through the shared NetRequest builder
 * and hands back the reply as is. loadProto builds a raw Volley GET request whose binary body is
 * decoded with AdAutoStrategyProto before it reaches the caller's listener. Both methods return at
 * once and report only through the listeners.
 */
package com.telmeno.core.adcore.ad.controller;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.syvetor.basis.net.NetRequestHelper;
import com.telmeno.core.adcore.ad.data.pb.AdAutoStrategyProto;
import com.telmeno.core.base.net.NetClient;
import com.telmeno.core.base.net.NetRequest;

import org.json.JSONObject;

/**
 * 自动策略表的请求：JSON 接口与 protobuf 接口，地址取本机设置的服务器
 */
public class AdStrategyLoader {
    /**
     * Appended to the host with no separator added, so the host string must end with a slash for
     * the URL to be well formed.
     */
    static final String PATH_STRATEGY_JSON = "api/ad/autoStrategy/list";
    static final String PATH_STRATEGY_PROTO = "api/ad/autoStrategy/proto";

    private final Context context;

    public AdStrategyLoader(Context context) {
        this.context = context;
    }

    /**
     * The listener receives the raw reply object; errors reported by NetRequest go to
     * errorListener.
     */
    public void loadJson(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        NetRequest.builder(context)
                .url(NetRequestHelper.getHost(true) + PATH_STRATEGY_JSON)
                .json(new JSONObject())
                .success(listener)
                .fail(errorListener)
                .build()
                .request();
    }

    public void loadProto(Response.Listener<AdAutoStrategyProto.AdAutoStrategyResponse> listener,
                          Response.ErrorListener errorListener) {
        // Anonymous Request subclass, because the body is binary protobuf rather than JSON or
        // text.
        Request<AdAutoStrategyProto.AdAutoStrategyResponse> request = new Request<AdAutoStrategyProto.AdAutoStrategyResponse>(
                Request.Method.GET, NetRequestHelper.getHost(true) + PATH_STRATEGY_PROTO, errorListener) {
            @Override
            protected Response<AdAutoStrategyProto.AdAutoStrategyResponse> parseNetworkResponse(NetworkResponse response) {
                try {
                    // Volley calls parseNetworkResponse on its worker thread, so decoding happens
                    // off the main thread. The reply's cache headers are kept so that Volley's
                    // cache can use them.
                    return Response.success(AdAutoStrategyProto.AdAutoStrategyResponse.parseFrom(response.data),
                            HttpHeaderParser.parseCacheHeaders(response));
                } catch (Exception e) {
                    // Any decode failure, such as truncated or malformed bytes, becomes a
                    // ParseError and goes to errorListener.
                    return Response.error(new ParseError(e));
                }
            }

            @Override
            protected void deliverResponse(AdAutoStrategyProto.AdAutoStrategyResponse response) {
                // Volley calls this only after a successful parse, so the listener gets a fully
                // decoded message.
                listener.onResponse(response);
            }
        };
        // Nothing is sent until the request is added to the shared NetClient queue.
        NetClient.getInstance(context).add(request);
    }
}
