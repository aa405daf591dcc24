/*
 * Offers an unencoded JSON post, delegating to JsonHttpClient with encoding off. The reply gets
 * the same status and error-code checks.
 */
package com.syvetor.basis.net;

import com.android.volley.Response;

import okhttp3.Call;

import org.json.JSONObject;

public class PlainJsonClient {
    /**
     * 没有加密的json接口请求
     * @return call use to cancel the task
     */
    public static Call postJson(final String url, final JSONObject requestJson, final Response.Listener<JSONObject> successListener, final Response.ErrorListener errorListener){
        return JsonHttpClient.postJsonWithEncoding(false,url,requestJson,successListener,errorListener);
    }
}
