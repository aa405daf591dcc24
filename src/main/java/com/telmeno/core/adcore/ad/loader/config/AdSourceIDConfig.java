package com.telmeno.core.adcore.ad.loader.config;

/**
 * 某个广告源配置的应用 id、key 和 secret。
 */
public class AdSourceIDConfig {
    public String appId;
    public String appKey;
    public String appSecret;
}
