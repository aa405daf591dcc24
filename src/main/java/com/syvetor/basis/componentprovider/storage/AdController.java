/*
 * Lifecycle of one ad slot. The caller sets a listener and loads the ad, then shows it either with
 * start, which uses the current page, or with show(activity). The slot can be paused and resumed,
 * and is finished with release or destroy. isReady and getAdInfo report on the loaded ad.
 */
package com.syvetor.basis.componentprovider.storage;

import android.app.Activity;

import com.syvetor.basis.componentprovider.config.bean.AdInfo;
import com.syvetor.basis.componentprovider.config.bean.AdParams;

/**
 * 一个广告位的加载与展示，由 ComponentProvider 的广告服务按参数创建。
 */
public interface AdController {

    void setListener(AdListener listener);

    AdParams getParams();

    void load();

    /** 在当前页面展示已加载的广告 */
    void start();

    void show(Activity activity);

    void pause();

    void resume();

    void release();

    void destroy();

    AdInfo getAdInfo();

    boolean isReady();
}
