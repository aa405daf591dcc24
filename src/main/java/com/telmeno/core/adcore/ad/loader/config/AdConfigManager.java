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

    public static boolean isOpenAdReveal() {
        GlobalConfigBean config = AdCache.getGlobalConfig();
        return config != null && config.openAdReveal;
    }

    public static Double getAdRevealWinPriceFactor() {
        GlobalConfigBean config = AdCache.getGlobalConfig();
        return config == null ? null : config.adRevealWinPriceFactor;
    }
}
