/*
 * Makes a fire-and-forget GET of a tracking URL through NetClient. Nothing is sent for an empty
 * URL or before AdCoreContext has a Context.
 */
package com.telmeno.core.statistics;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.net.NetClient;

/**
 * 跟踪链接上报：打开推送或落地页时请求一次下发的 track url
 */
public class StatisticsReporter {

    public static void report(String trackUrl) {
        if (TextUtils.isEmpty(trackUrl) || AdCoreContext.getContext() == null) {
            return;
        }
        NetClient.getInstance(AdCoreContext.getContext())
                .add(new StringRequest(Request.Method.GET, trackUrl, null, null));
    }
}
