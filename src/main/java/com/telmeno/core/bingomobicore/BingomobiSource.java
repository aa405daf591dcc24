/*
 * Ad source that reports the TYPE constant as its source type, the value that ad-slot configs use
 * to select this source.
 */
package com.telmeno.core.bingomobicore;

import com.telmeno.core.adcore.ad.source.AdSource;

/**
 * 美数（Bingomobi）广告源：类型名
 */
public class BingomobiSource extends AdSource {
    /** 广告位配置里美数的广告源类型 */
    public static final String TYPE = "Bingomobi";

    @Override
    public String getSourceType() {
        return TYPE;
    }
}
