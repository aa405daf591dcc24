/*
 * Base class for API clients. URLs are built by DeviceInfoUtils from the network-mode host, a
 * business name and a path. Every request made through requestBuilder is tagged with this object,
 * so destroy can cancel all of them at once.
 */
package com.telmeno.core.base.net;

import android.content.Context;

/**
 * 业务接口的基类：地址由服务器域名、业务名和接口路径拼成
 */
public abstract class BaseNetRequest {

    protected Context mContext;

    protected BaseNetRequest(Context context) {
        mContext = context;
    }

    /**
     * 业务名，拼在域名之后
     */
    protected abstract String getFunName();

    protected String getHost() {
        return DeviceInfoUtils.getNetworkMode();
    }

    protected String getUrl(String path) {
        return DeviceInfoUtils.buildSignature(getHost(), getFunName(), path);
    }

    /** 另给业务名的接口地址 */
    protected String getUrl(String funName, String path) {
        return DeviceInfoUtils.buildSignature(getHost(), funName, path);
    }

    protected NetRequest.Builder requestBuilder() {
        return NetRequest.requestBuilder(mContext).tag(this);
    }

    /**
     * 取消本对象发出、尚未完成的请求
     */
    public void destroy() {
        // With no context there is no client to cancel on, so nothing happens.
        if (mContext != null) {
            NetClient.getInstance(mContext).cancelAll(this);
        }
    }
}
