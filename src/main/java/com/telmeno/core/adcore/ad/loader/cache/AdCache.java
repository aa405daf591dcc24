package com.telmeno.core.adcore.ad.loader.cache;

import com.telmeno.core.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告配置的本地缓存。
 */
public class AdCache {
    /** 各广告源的应用 id 配置，键为广告源名（大写） */
    private static final Map<String, AdSourceIDConfig> adSourceConfigs = new HashMap<>();

    public static synchronized Map<String, AdSourceIDConfig> getAdSourceConfigs() {
        return new HashMap<>(adSourceConfigs);
    }
}
