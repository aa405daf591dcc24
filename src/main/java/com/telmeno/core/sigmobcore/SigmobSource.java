/*
 * Ad source with type "Sigmob" whose app id and app key both come from one entry of the shared ad
 * source config map. Each getter returns null when that entry is missing.
 */
package com.telmeno.core.sigmobcore;

import com.telmeno.core.adcore.ad.loader.cache.AdCache;
import com.telmeno.core.adcore.ad.loader.config.AdSourceIDConfig;
import com.telmeno.core.adcore.ad.source.AdSource;

/**
 * Sigmob 广告源：类型名，以及服务端下发的 Sigmob 应用 id 与密钥（竞价请求与竞胜、竞败价格加密用）
 */
public class SigmobSource extends AdSource {
    /** 广告位配置里 Sigmob 的广告源类型 */
    public static final String TYPE = "Sigmob";

    @Override
    public String getSourceType() {
        return TYPE;
    }

    public String getAppId() {
        AdSourceIDConfig config = getIdConfig();
        return config != null ? config.appId : null;
    }

    public String getSigmobAppKey() {
        AdSourceIDConfig config = getIdConfig();
        return config != null ? config.appKey : null;
    }

    /** 服务端按大写的广告源类型存的 id 配置 */
    private AdSourceIDConfig getIdConfig() {
        // The entry is read again on every call rather than cached here; the key for this source
        // is "SIGMOB".
        return AdCache.getAdSourceConfigs().get(TYPE.toUpperCase());
    }
}
