/*
 * Fetches the global ad configuration over the network through one shared instance. getInstance
 * lazily creates that instance, which wraps a GlobalConfigNetController built from the application
 * context. requestConfig asks the controller for raw JSON, turns it into a GlobalConfigBean with
 * fastjson and passes it to the caller's callback. requestConfigDirect instead lets the controller
 * build the bean itself. On both paths a VolleyError becomes an onFail call that carries the error
 * message.
 */
package com.telmeno.core.adcore.ad.controller;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.config.GlobalConfigBean;
import com.telmeno.core.base.net.ResponseCallback;

import org.json.JSONObject;

public class GlobalConfigManager {
    /**
     * Created once in the constructor and shared by every request made through this manager; all
     * network work goes through it.
     */
    private final GlobalConfigNetController netController;
    /**
     * volatile so that the unsynchronized read in getInstance sees a fully built manager once
     * another thread has published it.
     */
    private volatile static GlobalConfigManager instance;
    private static final String EMPTY = "";

    /**
     * Swaps the supplied context for the application context before building the controller, so
     * the shared instance does not hold on to the Activity or Service that made the first call; a
     * null context throws NullPointerException here.
     */
    private GlobalConfigManager(Context context) {
        context = context.getApplicationContext();
        netController = new GlobalConfigNetController(context);
    }

    /**
     * Double-checked locking: the outer null test keeps later calls free of the lock, and the
     * inner test stops two racing threads from each building an instance. The context argument
     * only matters on the first successful call and is ignored after that. If construction throws,
     * the exception is rethrown and instance stays null, so the next call tries again.
     */
    public static GlobalConfigManager getInstance(Context context) {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            synchronized (GlobalConfigManager.class) {
                try {
                    if (instance == null) {
                        instance = new GlobalConfigManager(context);
                    }
                } catch (RuntimeException | Error e) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1698116270264L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                    throw e;
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270264L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return instance;
    }

    /**
     * 请求全局的广告配置信息
     */
    public void requestConfig(ResponseCallback<GlobalConfigBean> callback) {
        long startTime = System.currentTimeMillis();
        // Returns once the request is handed to the controller; the result reaches callback later
        // through deliverSuccess or reportError, so nothing is available to the caller when this
        // method returns.
        netController.fetchConfigJson(json -> deliverSuccess(callback, json), error -> reportError(callback, error));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270264L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }


    /**
     * Serialises the org.json object back to text and lets fastjson map it onto GlobalConfigBean
     * fields; if parsing throws, the exception leaves this method and onSuccess is never called.
     */
    private static void deliverSuccess(ResponseCallback callback, JSONObject json) {
        long startTime = System.currentTimeMillis();
        GlobalConfigBean configBean = JSON.parseObject(json.toString(), GlobalConfigBean.class);
        callback.onSuccess(configBean);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270264L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Forwards only the message text of the failure; getMessage can be null when the VolleyError
     * carries no message, so callbacks must accept a null reason.
     */
    private static void reportError(ResponseCallback callback, VolleyError error) {
        long startTime = System.currentTimeMillis();
        callback.onFail(error.getMessage());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270264L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Behaves exactly like reportError; requestConfigDirect routes its failures here.
     */
    private static void reportVolleyError(ResponseCallback callback, VolleyError error) {
        long startTime = System.currentTimeMillis();
        callback.onFail(error.getMessage());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270264L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * No JSON parsing happens on this path: the controller delivers a bean it has already built,
     * and the method reference passes it straight to onSuccess.
     */
    public void requestConfigDirect(ResponseCallback<GlobalConfigBean> callback) {
        long startTime = System.currentTimeMillis();
        netController.fetchConfigBean(callback::onSuccess, error -> reportVolleyError(callback, error));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270264L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }
}
