/*
 * Talks to four ad position endpoints on the host returned by NetRequestHelper.getHost(true), all
 * through the private post helper, which builds a NetRequest with a JSON body.
 * requestPositionConfig is the only call that sends parameters, copied from an AdRequest. It is
 * also the only one that turns its reply into a typed PositionConfigBean. The other three send an
 * empty object and return the raw reply.
 */
package com.telmeno.core.adcore.ad.controller;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.syvetor.basis.net.NetRequestHelper;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.base.net.NetRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * 广告位配置相关的服务端请求，地址取本机设置的服务器（NetRequestHelper.getServerUrl）
 */
public class PositionConfigNetController {
    /**
     * Each path is appended to the host with no separator added.
     */
    static final String PATH_POSITION_CONFIG = "api/ad/position/config";
    static final String PATH_PROD_ID_MAPPING = "api/ad/position/mapping";
    static final String PATH_PRELOAD_CONFIG = "api/ad/preload/config";
    static final String PATH_HIGH_ECPM_CONFIG = "api/ad/highEcpm/config";

    private final Context context;

    public PositionConfigNetController(Context context) {
        this.context = context;
    }

    /** 请求广告位配置；服务端答复里有 data 时取 data */
    public void requestPositionConfig(AdRequest request, Response.Listener<PositionConfigBean> listener,
                                      Response.ErrorListener errorListener) {
        // The body is filled step by step; if a put throws, the catch below stops the filling and
        // the request still goes out with the keys added so far.
        JSONObject body = new JSONObject();
        try {
            body.put("positionId", request.getPositionId());
            body.put("sessionId", request.getSessionId());
            body.put("requestType", request.getRequestType());
            body.put("scene", request.getRequestScene());
            // The ecpm object is added only when the request carries a map. Each entry is copied
            // as key to price, so a map {a=12.5} becomes "ecpm":{"a":12.5}.
            if (request.getEcpmMap() != null) {
                JSONObject ecpm = new JSONObject();
                for (Map.Entry<String, Double> e : request.getEcpmMap().entrySet()) {
                    // org.json throws JSONException for a NaN or infinite price. The loop then
                    // ends, and the body is sent without the ecpm key.
                    ecpm.put(e.getKey(), e.getValue());
                }
                body.put("ecpm", ecpm);
            }
        } catch (JSONException ignored) {
        }
        // Uses the same unwrapping as the global config request: the data member if present,
        // otherwise the whole reply, parsed by fastjson from its JSON text.
        post(PATH_POSITION_CONFIG, body, response -> {
            JSONObject data = response.optJSONObject("data");
            listener.onResponse(JSON.parseObject((data != null ? data : response).toString(), PositionConfigBean.class));
        }, errorListener);
    }

    public void requestAdProdIdMappings(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post(PATH_PROD_ID_MAPPING, new JSONObject(), listener, errorListener);
    }

    public void requestPreLoadConfig(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post(PATH_PRELOAD_CONFIG, new JSONObject(), listener, errorListener);
    }

    public void requestHighEcpmConfig(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post(PATH_HIGH_ECPM_CONFIG, new JSONObject(), listener, errorListener);
    }

    /**
     * Shared by every request method here. Each call builds one NetRequest sent to host + path
     * with the given body and listeners.
     */
    private void post(String path, JSONObject body, Response.Listener<JSONObject> listener,
                      Response.ErrorListener errorListener) {
        NetRequest.builder(context)
                .url(NetRequestHelper.getHost(true) + path)
                .json(body)
                .success(listener)
                .fail(errorListener)
                .build()
                .request();
    }
}
