/*
 * Static store for ad configuration: each placement's config, the auto strategy list, the
 * high-eCPM pool config and the global config. Values are kept in memory and mirrored as JSON in
 * one MMKV instance. Getters check memory first, then fall back to parsing the stored JSON and
 * keep what they parse, so a value saved earlier survives a restart. Each save writes both memory
 * and storage.
 */
package com.telmeno.core.adcore.ad.loader.cache;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.telmeno.core.adcore.ad.data.AutoStrategyList;
import com.telmeno.core.adcore.ad.data.HighEcpmPositionConfigBean;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.config.AdSourceIDConfig;
import com.telmeno.core.adcore.ad.loader.config.GlobalConfigBean;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 广告配置的本地缓存：各广告位最近一次的服务端配置（存 MMKV，请求失败时用它）、自动策略表、广告源应用 id。
 */
public class AdCache {
    private static final String MMKV_ID = "ad_position_config";
    private static final String KEY_CONFIG_PREFIX = "position_config_";
    private static final String KEY_STRATEGY = "auto_strategy_list";
    private static final String KEY_HIGH_ECPM = "high_ecpm_config";
    private static final String KEY_GLOBAL = "global_config";

    /** 各广告源的应用 id 配置，键为广告源名（大写） */
    private static final Map<String, AdSourceIDConfig> adSourceConfigs = new HashMap<>();
    /**
     * Memory copy of placement configs keyed by position id, filled both by saveConfig and by lazy
     * reads in getCachedConfig.
     */
    private static final Map<String, PositionConfigBean> configs = new ConcurrentHashMap<>();
    private static volatile AutoStrategyList cachedList;
    private static volatile HighEcpmPositionConfigBean highEcpmConfig;
    private static volatile GlobalConfigBean globalConfig;

    /**
     * Returns a copy taken under the class lock, so callers cannot change the shared map through
     * it.
     */
    public static synchronized Map<String, AdSourceIDConfig> getAdSourceConfigs() {
        return new HashMap<>(adSourceConfigs);
    }

    private static MMKV store() {
        return com.syvetor.basis.utils.MmkvManager.getInstance().getMmkv(MMKV_ID);
    }

    /** 本次运行里已向服务端请求过该广告位配置（没有读取方，不记录） */
    public static void markLoaded(String positionId) {
    }

    /** 保存服务端给的广告位配置 */
    public static void saveConfig(String positionId, PositionConfigBean config) {
        // A null id or config is ignored, so a null never overwrites a config that was already
        // saved.
        if (positionId == null || config == null) {
            return;
        }
        configs.put(positionId, config);
        store().encode(KEY_CONFIG_PREFIX + positionId, JSON.toJSONString(config));
    }

    /** 取本地保存的广告位配置，没有返回 null */
    public static PositionConfigBean getCachedConfig(String positionId) {
        if (positionId == null) {
            return null;
        }
        PositionConfigBean config = configs.get(positionId);
        if (config == null) {
            // On a memory miss, the stored JSON is parsed and kept in memory. Missing or empty
            // JSON leaves the result null.
            String json = store().decodeString(KEY_CONFIG_PREFIX + positionId);
            if (!TextUtils.isEmpty(json)) {
                config = JSON.parseObject(json, PositionConfigBean.class);
                if (config != null) {
                    configs.put(positionId, config);
                }
            }
        }
        return config;
    }

    /** 缓存的自动策略表 */
    public static AutoStrategyList getCachedList() {
        if (cachedList == null) {
            String json = store().decodeString(KEY_STRATEGY);
            if (!TextUtils.isEmpty(json)) {
                // Only this getter sets cachedList. Once a list has been parsed, later calls reuse
                // it without reading storage again.
                cachedList = JSON.parseObject(json, AutoStrategyList.class);
            }
        }
        return cachedList;
    }

    /** 高价广告池配置，没有返回 null */
    public static HighEcpmPositionConfigBean getHighEcpmConfig() {
        if (highEcpmConfig == null) {
            // A null result is not kept, so every call reads storage again until a config exists.
            highEcpmConfig = read(KEY_HIGH_ECPM, HighEcpmPositionConfigBean.class);
        }
        return highEcpmConfig;
    }

    public static void saveHighEcpmConfig(HighEcpmPositionConfigBean config) {
        highEcpmConfig = config;
        // Saving null stores an empty string, which read treats as absent, so a later getter
        // returns null.
        store().encode(KEY_HIGH_ECPM, config != null ? JSON.toJSONString(config) : "");
    }

    /** 广告全局配置，没有返回 null */
    public static GlobalConfigBean getGlobalConfig() {
        if (globalConfig == null) {
            globalConfig = read(KEY_GLOBAL, GlobalConfigBean.class);
        }
        return globalConfig;
    }

    /** 保存服务端给的全局配置（GlobalConfigManager 取到后调用） */
    public static void saveGlobalConfig(GlobalConfigBean config) {
        globalConfig = config;
        store().encode(KEY_GLOBAL, config != null ? JSON.toJSONString(config) : "");
    }

    private static <T> T read(String key, Class<T> type) {
        String json = store().decodeString(key);
        // Missing or empty JSON gives null. Anything else is parsed by fastjson into the requested
        // type.
        return TextUtils.isEmpty(json) ? null : JSON.parseObject(json, type);
    }
}
