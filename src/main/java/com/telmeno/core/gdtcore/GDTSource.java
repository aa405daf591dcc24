/*
 * Ad source identified by the type string "GDT". Its app id comes from the shared ad source config
 * map under that type in upper case, and is null when no entry exists.
 */
package com.telmeno.core.gdtcore;

import com.telmeno.core.adcore.ad.loader.cache.AdCache;
import com.telmeno.core.adcore.ad.loader.config.AdSourceIDConfig;
import com.telmeno.core.adcore.ad.source.AdSource;

/**
 * 广点通（优量汇）广告源：类型名，以及服务端下发的广点通应用 id（服务端竞价请求用）
 */
public class GDTSource extends AdSource {
    /** 广告位配置里广点通的广告源类型 */
    public static final String TYPE = "GDT";

    @Override
    public String getSourceType() {
        return TYPE;
    }

    public String getAppId() {
        AdSourceIDConfig config = AdCache.getAdSourceConfigs().get(TYPE.toUpperCase());
        return config != null ? config.appId : null;
    }
}
