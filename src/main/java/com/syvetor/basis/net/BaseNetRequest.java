/*
 * Base class for API request classes. The constructor captures the context, the common device-info
 * parameters and the shared Volley queue, and subclasses supply the business address.
 */
package com.syvetor.basis.net;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.telmeno.core.base.net.NetClient;

import org.json.JSONObject;

import unnamed.SharedConfig;

/**
 * 业务接口基类：地址取服务器设置（NetRequestHelper），公共参数是设备信息请求头，
 * 签名密钥是与服务端约定的密钥（应用配置 AES_KEY）。
 */
public abstract class BaseNetRequest {

    protected final Context context;
    /** 公共参数（设备信息），各请求复制后再加字段 */
    protected final JSONObject baseParams;
    /** 全局共用的请求队列 */
    protected final RequestQueue requestQueue;

    protected BaseNetRequest(Context context) {
        this.context = context;
        // getCommonParams can be overridden and runs inside this constructor, before a subclass's
        // own fields are set. With a null context it is skipped, leaving empty params and a null
        // queue.
        this.baseParams = context == null ? new JSONObject() : getCommonParams();
        this.requestQueue = context == null ? null : NetClient.getInstance(context);
    }

    /** 接口的业务地址 */
    protected abstract String getBaseUrl();

    /** 每次请求带上的公共参数：设备信息 */
    protected JSONObject getCommonParams() {
        return NetRequestHelper.buildRequestHeader(context, false, false);
    }

    /** 地址签名用的密钥 */
    protected String getSecret() {
        // Reads AES_KEY from the app config on every call, without caching.
        return SharedConfig.getInstance().getConfig().getString("AES_KEY");
    }
}
