/*
 * Holds high-eCPM ad pool settings in public fields, with no logic. Each pool entry is a full
 * PositionConfigBean plus fields for cache size and retry timing. The success and error lists use
 * subclasses that add no fields, so all three item types carry the same data.
 */
package com.telmeno.core.adcore.ad.data;

import java.util.List;

/**
 * 高价广告池配置：按档位分的四组广告池，每组是一个广告池的广告位配置
 */
public class HighEcpmPositionConfigBean {
    public List<HighEcpmPositionConfigItem> firstPoolConfigs;
    public List<HighEcpmPositionConfigItem> secondPoolConfigs;
    public List<HighEcpmPositionConfigItem> thirdPoolConfigs;
    public List<HighEcpmPositionConfigItem> fourthPoolConfigs;
    /** 上次加载成功的广告位配置 */
    public List<SuccessPositionConfigItem> successConfigs;
    /** 上次加载失败的广告位配置 */
    public List<ErrorPositionConfigItem> errorConfigs;

    /**
     * 一个高价广告池的配置
     */
    public static class HighEcpmPositionConfigItem extends PositionConfigBean {
        /** 缓存池里该广告位至少要有的有效广告数 */
        public int minCacheCount;
        /** 重试延迟的分段数 */
        public int stepCount;
        /** 重试延迟的下限与上限（秒） */
        public int minDuration;
        public int maxDuration;
    }

    /**
     * An empty subclass: it differs from its parent only in type, which tells the success list
     * apart from the error list.
     */
    public static class SuccessPositionConfigItem extends HighEcpmPositionConfigItem {
    }

    public static class ErrorPositionConfigItem extends HighEcpmPositionConfigItem {
    }
}
