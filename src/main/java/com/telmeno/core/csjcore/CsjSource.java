/*
 * Ad source that reports the TYPE constant as its source type, the value that ad-slot configs use
 * to select this source.
 */
package com.telmeno.core.csjcore;

import com.telmeno.core.adcore.ad.source.AdSource;

/**
 * 穿山甲（CSJ）广告源：广告位配置里的类型名
 */
public class CsjSource extends AdSource {
    /** 广告位配置里穿山甲的广告源类型 */
    public static final String TYPE = "CSJ";

    @Override
    public String getSourceType() {
        return TYPE;
    }
}
