/*
 * Exposes runtime ad settings through one shared instance. The ip lives in a volatile field, so a
 * value written on one thread is seen on others. Every other getter reads the global config from
 * AdCache again on each call, so a newly delivered config takes effect without a reset. When no
 * config is present, each getter returns a fixed fallback: null for strings and the win price
 * factor, false for flags and 0 for the bidding mode.
 */
package com.telmeno.core.adcore.ad.loader.config;

import com.telmeno.core.adcore.ad.loader.cache.AdCache;

/**
 * 广告全局配置的运行时取值（服务端下发后写入）
 */
public class AdConfigManager {
    private static final AdConfigManager instance = new AdConfigManager();
    private volatile String ip;

    public static AdConfigManager getInstance() {
        return instance;
    }

    /** 服务端看到的本机 ip，广告位配置没带时用它 */
    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getConfigId() {
        GlobalConfigBean config = AdCache.getGlobalConfig();
        return config == null ? null : config.configId;
    }

    public String getConfigReportValue() {
        GlobalConfigBean config = AdCache.getGlobalConfig();
        return config == null ? null : config.configReportValue;
    }

    /** 穿山甲：加载前不把竞价价格填进广告素材 */
    public boolean isPriceDisabled() {
        GlobalConfigBean config = AdCache.getGlobalConfig();
        return config != null && config.csjPriceDisabled;
    }

    /** 穿山甲：请求带上主代码位与加载序号 */
    public boolean isPrimeRitEnabled() {
        GlobalConfigBean config = AdCache.getGlobalConfig();
        return config != null && config.csjPrimeRitEnabled;
    }

    /** 穿山甲服务端竞价走自定义出价接口 */
    public boolean isCustomBidEnabled() {
        GlobalConfigBean config = AdCache.getGlobalConfig();
        return config != null && config.csjCustomBidEnabled;
    }

    /** 竞价方式，1 为服务端竞价（S2S） */
    public int getBiddingMode() {
        GlobalConfigBean config = AdCache.getGlobalConfig();
        return config == null ? 0 : config.biddingMode;
    }

    /** 服务端竞价请求发 JSON（否则发 protobuf） */
    public boolean isJsonBidEnabled() {
        GlobalConfigBean config = AdCache.getGlobalConfig();
        return config != null && config.jsonBidEnabled;
    }

    /**
     * Static, unlike the getters above, so callers use the class directly rather than
     * getInstance(). It returns false when there is no config.
     */
    public static boolean isOpenAdReveal() {
        GlobalConfigBean config = AdCache.getGlobalConfig();
        return config != null && config.openAdReveal;
    }

    /**
     * Returns the boxed Double as stored, so the result can be null even when a config is present.
     */
    public static Double getAdRevealWinPriceFactor() {
        GlobalConfigBean config = AdCache.getGlobalConfig();
        return config == null ? null : config.adRevealWinPriceFactor;
    }
}
