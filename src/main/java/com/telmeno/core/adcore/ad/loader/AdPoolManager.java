/*
 * A single instance for the whole process that keeps the shared cache pool in line with the
 * high-ecpm configuration. updateConfig collects the ad position types from all six config lists
 * into a string set and asks the pool to keep only those types. trim asks the pool to drop invalid
 * entries.
 */
package com.telmeno.core.adcore.ad.loader;

import com.telmeno.core.adcore.ad.data.HighEcpmPositionConfigBean;
import com.telmeno.core.adcore.ad.loader.cache.BaseAdCache;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 高价广告池的管理：按最新配置保留缓存池里仍在配置中的广告位类型，内存紧张时清掉失效广告
 */
public class AdPoolManager {
    private static final AdPoolManager instance = new AdPoolManager();

    public static AdPoolManager getInstance() {
        return instance;
    }

    /** 换上新配置：不再配置的广告位类型从缓存池移除 */
    public void updateConfig(HighEcpmPositionConfigBean newConfig) {
        // A null config changes nothing. A config whose lists are all null passes an empty set to
        // retain.
        if (newConfig == null) {
            return;
        }
        Set<String> types = new HashSet<>();
        for (List<? extends HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items : Arrays.asList(
                newConfig.firstPoolConfigs, newConfig.secondPoolConfigs, newConfig.thirdPoolConfigs,
                newConfig.fourthPoolConfigs, newConfig.successConfigs, newConfig.errorConfigs)) {
            if (items != null) {
                for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item : items) {
                    // Types are compared as strings, so type 5 becomes "5".
                    types.add(String.valueOf(item.getAdPositionType()));
                }
            }
        }
        BaseAdCache.getCachePool().retain(types);
    }

    /** 清掉缓存池里已过期、已展示的广告 */
    public void trim() {
        BaseAdCache.getCachePool().removeInvalid();
    }
}
