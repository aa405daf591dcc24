/*
 * Carries the ad global config as public mutable fields with no logic of its own. AdConfigManager
 * and AdLoaderConfig read it through AdCache and turn a missing config, or unset values, into
 * their own fallbacks.
 */
package com.telmeno.core.adcore.ad.loader.config;

import java.util.List;

/**
 * 服务端下发的广告全局配置
 */
public class GlobalConfigBean {
    /** 各广告位类型的高价广告池 */
    public List<HighPoolConfig> highPoolConfigList;
    /** 渠道并发加载数 */
    public ChannelConcurrentConfig channelConcurrentConfig;
    /** 竞价广告的缓存有效期（分钟） */
    public int bidCacheTimeMinute;
    /** 下发的配置 id 和上报时带上的配置值 */
    public String configId;
    public String configReportValue;
    /** 是否开启竞价胜出价回传，以及回传系数 */
    public boolean openAdReveal;
    /**
     * Boxed, so it can be null; AdConfigManager passes it through unchanged.
     */
    public Double adRevealWinPriceFactor;
    /** 竞价方式，1 为服务端竞价（S2S）；服务端竞价请求发 JSON（否则发 protobuf） */
    public int biddingMode;
    public boolean jsonBidEnabled;
    /** 穿山甲：加载前不把竞价价格填进广告素材；按主代码位与序号串起同一条请求链；服务端竞价走自定义出价接口 */
    public boolean csjPriceDisabled;
    public boolean csjPrimeRitEnabled;
    public boolean csjCustomBidEnabled;

    /**
     * 一种广告位类型用到的高价广告池
     */
    public static class HighPoolConfig {
        public int adPositionType;
        /**
         * Plain list field; nothing here checks for null or duplicate ids.
         */
        public List<String> poolIds;
    }

    /**
     * 按启动情况分的并发加载数
     */
    public static class ChannelConcurrentConfig {
        /**
         * All of these counts are plain ints that read 0 when the config leaves them out.
         */
        public int todayStartCount;
        public int totalStartCount;
        public int concurrentCount;
        public int missCount;
        public int defaultCount;
    }

    /** 广告频次控制配置 */
    public AdFrequencyConfig adFrequencyConfig;

    /**
     * Nested holder; its single int field keeps the Java default 0 when absent, which is not the
     * enabling value 1.
     */
    public static class AdFrequencyConfig {
        /** 为 1 时开启频次控制 */
        public int II1i;
    }
}
