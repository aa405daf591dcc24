/*
 * Single shared holder of loader switches, each computed from the current global config in AdCache
 * on every call.
 */
package com.telmeno.core.adcore.ad.loader.config;

import com.telmeno.core.adcore.ad.loader.cache.AdCache;

/**
 * 加载器用到的全局配置开关
 */
public class AdLoaderConfig {
    private static final AdLoaderConfig instance = new AdLoaderConfig();

    public static AdLoaderConfig getInstance() {
        return instance;
    }

    /** 全局配置给了竞价广告的缓存有效期时，竞价广告按它过期 */
    public boolean isBidCacheTimeEnabled() {
        GlobalConfigBean config = AdCache.getGlobalConfig();
        // A missing config and a minute value of 0 or less, for example -5, both give false.
        return config != null && config.bidCacheTimeMinute > 0;
    }
}
