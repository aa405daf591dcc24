/*
 * Ad source with type "KuaiShou". getAppId looks up the shared ad source config under the
 * upper-cased key "KUAISHOU" and returns null when that entry is absent.
 */
package com.telmeno.core.kuaishoucore;

import com.telmeno.core.adcore.ad.loader.cache.AdCache;
import com.telmeno.core.adcore.ad.loader.config.AdSourceIDConfig;
import com.telmeno.core.adcore.ad.source.AdSource;

/**
 * 快手广告源：类型名，以及服务端下发的快手应用 id（服务端竞价请求用）
 */
public class KuaiShouSource extends AdSource {
    /** 广告位配置里快手的广告源类型 */
    public static final String TYPE = "KuaiShou";

    @Override
    public String getSourceType() {
        return TYPE;
    }

    public String getAppId() {
        AdSourceIDConfig config = AdCache.getAdSourceConfigs().get(TYPE.toUpperCase());
        return config != null ? config.appId : null;
    }
}
