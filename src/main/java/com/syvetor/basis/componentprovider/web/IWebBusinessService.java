/*
 * Entry point a business component exposes to the web layer: it is initialised with a context and
 * asked for the WebInterface that web containers register.
 */
package com.syvetor.basis.componentprovider.web;

import android.content.Context;

/**
 * 业务组件的网页服务：给应用内网页的 JS 接口。
 */
public interface IWebBusinessService {

    void init(Context context);

    WebInterface getWebInterface();
}
