/*
 * Keeps one process-wide Volley request queue. getInstance builds it on the first call, with a
 * disk cache in a "volley" folder under the app cache dir and an HttpURLConnection network. It
 * starts the queue before publishing it. Every later call returns that same started queue, and
 * requests go in through add or addRequest.
 */
package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.Cache;
import com.android.volley.Network;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/**
 * 全局共用的 Volley 请求队列
 */
public final class NetClient extends RequestQueue {

    private static final String CACHE_DIR = "volley";
    /**
     * This field is volatile so that the unsynchronized first check in getInstance sees the queue
     * only after it has been fully built and started.
     */
    private static volatile NetClient instance;

    private NetClient(Cache cache, Network network) {
        super(cache, network);
    }

    public static NetClient getInstance(Context context) {
        if (instance == null) {
            synchronized (NetClient.class) {
                if (instance == null) {
                    // The context matters only on the first call. The application context is kept
                    // so the long-lived queue does not hold on to an Activity.
                    Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
                    File cacheDir = new File(appContext.getCacheDir(), CACHE_DIR);
                    NetClient client = new NetClient(new DiskBasedCache(cacheDir), new BasicNetwork(new HurlStack()));
                    // The queue is started before it is assigned, so no thread can get a queue
                    // whose dispatchers are not running yet.
                    client.start();
                    instance = client;
                }
            }
        }
        return instance;
    }

    public <T> Request<T> addRequest(Request<T> request) {
        return add(request);
    }
}
