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
    public Double adRevealWinPriceFactor;

    /**
     * 一种广告位类型用到的高价广告池
     */
    public static class HighPoolConfig {
        public int adPositionType;
        public List<String> poolIds;
    }

    /**
     * 按启动情况分的并发加载数
     */
    public static class ChannelConcurrentConfig {
        public int todayStartCount;
        public int totalStartCount;
        public int concurrentCount;
        public int missCount;
        public int defaultCount;
    }
}
