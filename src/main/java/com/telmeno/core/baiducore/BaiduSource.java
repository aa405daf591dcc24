/*
 * Ad source subclass whose only behaviour is reporting the fixed type string "baidu".
 */
package com.telmeno.core.baiducore;

import com.telmeno.core.adcore.ad.source.AdSource;

/**
 * 百度（百青藤）广告源：类型名。百度的应用 id 由 AdConfig.getBaiduAppSid 按这个类型取服务端配置。
 */
public class BaiduSource extends AdSource {
    /** 广告位配置里百度的广告源类型 */
    public static final String TYPE = "baidu";

    @Override
    public String getSourceType() {
        return TYPE;
    }
}
