/*
 * Sends the request that asks the server whether internal messages are waiting. It subclasses
 * BaseNetRequest, overriding getFunName and getHost, and uses the inherited getUrl to build the
 * endpoint address. requestInternalMessage posts an empty JSON body through NetRequest and passes
 * each outcome to the Volley listeners the caller supplies.
 */
package com.telmeno.core.support.functions.InternalMessage;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.net.BaseNetRequest;
import com.telmeno.core.base.net.DeviceInfoUtils;
import com.telmeno.core.base.net.NetRequest;

import org.json.JSONObject;

import unnamed.LogUtil;

public class InternalMessageNetController extends BaseNetRequest {

    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    public InternalMessageNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        long startTime = System.currentTimeMillis();
        String funName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270092L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return funName;
    }

    @Override
    protected String getHost() {
        long startTime = System.currentTimeMillis();
        // The host is whatever DeviceInfoUtils.getNetworkLabel returns at call time, so it is read
        // again for each request.
        String host = DeviceInfoUtils.getNetworkLabel();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270092L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return host;
    }

    /**
     * Builds the request with AdCoreContext.getContext() rather than the Context given to the
     * constructor. Retry policy: 30000 ms initial timeout, up to 3 retries after the first
     * attempt, backoff multiplier 1.0. Results arrive only through the two listeners; this method
     * returns nothing.
     */
    public void requestInternalMessage(Response.Listener<JSONObject> response,
                                       Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject jsonRequest = new JSONObject();
            ((NetRequest) NetRequest.builder(AdCoreContext.getContext())
                    .url(url)
                    .json(jsonRequest)
                    .success(response)
                    .fail(errorListener)
                    // 1 is Volley's POST method
                    .method(1)
                    .retryPolicy(new DefaultRetryPolicy(
                            30000,
                            3,
                            1.0F))
                    .build())
                    .request();
        } catch (Exception e) {
            // An exception while building or sending is logged and passed to errorListener as a
            // VolleyError, so callers get a failure callback rather than an exception; with a null
            // errorListener the failure is only logged.
            LogUtil.logError(LOG_TAG, e);
            e.printStackTrace();
            if (errorListener != null) {
                errorListener.onErrorResponse(new com.android.volley.VolleyError(e));
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270092L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
