/*
 * Static, concurrent registry of per-placement priorities. A null placement id and an unregistered
 * placement both yield null.
 */
package com.telmeno.core.adcore.ad.loader;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 各广告位加载器的优先级登记：AdLoader2 据此跳过优先级低于要求的广告位
 */
public class LoaderPriorityRegistry {

    private static final Map<String, LoaderInfo> INFOS = new ConcurrentHashMap<>();

    /** 广告位的登记信息，没有登记时为 null */
    public static LoaderInfo getLoaderInfo(String placementId) {
        // The null check is needed because ConcurrentHashMap.get throws on a null key.
        return placementId == null ? null : INFOS.get(placementId);
    }

    /** 一个广告位的登记信息 */
    public static class LoaderInfo {
        private final int priority;

        public LoaderInfo(int priority) {
            this.priority = priority;
        }

        /** 优先级 */
        public int getPriority() {
            return priority;
        }
    }
}
