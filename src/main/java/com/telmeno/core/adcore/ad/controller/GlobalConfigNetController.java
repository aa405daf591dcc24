/*
 * Requests the ad global configuration from the host returned by NetRequestHelper.getHost(true).
 * fetchConfigJson sends an empty JSON body through NetRequest and passes back the reply object.
 * fetchConfigBean builds on it: it unwraps an optional data envelope and turns the result into a
 * GlobalConfigBean with fastjson.
 */
package com.telmeno.core.adcore.ad.controller;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.syvetor.basis.net.NetRequestHelper;
import com.telmeno.core.adcore.ad.loader.config.GlobalConfigBean;
import com.telmeno.core.base.net.NetRequest;

import org.json.JSONObject;

/**
 * 广告全局配置的服务端请求，地址取本机设置的服务器（NetRequestHelper.getHost）
 */
public class GlobalConfigNetController {

    static final String PATH_GLOBAL_CONFIG = "api/ad/global/config";

    private final Context context;

    public GlobalConfigNetController(Context context) {
        this.context = context;
    }

    /** 原样交出服务端答复 */
    public void fetchConfigJson(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // The body is always an empty JSON object, and the path is appended to the host as is.
        NetRequest.builder(context)
                .url(NetRequestHelper.getHost(true) + PATH_GLOBAL_CONFIG)
                .json(new JSONObject())
                .success(listener)
                .fail(errorListener)
                .build()
                .request();
    }

    /** 解析成配置对象；答复里有 data 时取 data */
    public void fetchConfigBean(Response.Listener<GlobalConfigBean> listener, Response.ErrorListener errorListener) {
        // errorListener is passed straight through, so a failed request reaches the caller without
        // going through the unwrapping below.
        fetchConfigJson(response -> {
            JSONObject data = response.optJSONObject("data");
            // The object goes through its JSON text because the reply is an org.json object while
            // fastjson parses strings. For {"data":{...}} only the inner object is parsed; for a
            // flat reply the whole object is parsed.
            listener.onResponse(JSON.parseObject((data != null ? data : response).toString(), GlobalConfigBean.class));
        }, errorListener);
    }
}
