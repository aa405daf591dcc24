/*
 * Lifecycle hooks a web container calls on the JS bridge object: onCreate with the dsbridge
 * DWebView and the container, and onDestroy with the same view.
 */
package com.syvetor.basis.componentprovider.web;

import wendu.dsbridge.DWebView;

/**
 * 业务组件交给网页容器的 JS 接口：容器把它登记到 WebView 上，建好与销毁时通知它。
 */
public interface WebInterface {

    void onCreate(DWebView dWebView, InjectJSContainer injectJSContainer);

    void onDestroy(DWebView dWebView);
}
