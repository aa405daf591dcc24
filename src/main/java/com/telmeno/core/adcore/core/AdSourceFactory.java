/*
 * Hands out one shared instance whose createSource passes the type name straight to
 * AdLoaderFactory.createSource, with no caching or checks of its own.
 */
package com.telmeno.core.adcore.core;

import com.telmeno.core.adcore.ad.loader.AdLoaderFactory;
import com.telmeno.core.adcore.ad.source.AdSource;

/**
 * 按类型名取广告源：内容模块用平台的类型名（与广告位配置里的 adPlatform 相同）来取要初始化的广告源
 */
public class AdSourceFactory {

    private static final AdSourceFactory INSTANCE = new AdSourceFactory();

    public static AdSourceFactory getInstance(AdSdkConfig config) {
        return INSTANCE;
    }

    /** 取不到（本构建没有这个平台）时为 null */
    public AdSource createSource(String sourceType) {
        // Each call goes back to AdLoaderFactory, so repeated calls may return separate objects.
        return AdLoaderFactory.createSource(sourceType);
    }
}
