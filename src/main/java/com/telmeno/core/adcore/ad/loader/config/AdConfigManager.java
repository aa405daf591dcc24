package com.telmeno.core.adcore.ad.loader.config;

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
}
