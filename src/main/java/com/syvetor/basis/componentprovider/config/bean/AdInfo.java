/*
 * Wraps the ad engine's AdInfo2 for a loaded ad; getId returns null when no data is wrapped.
 */
package com.syvetor.basis.componentprovider.config.bean;

import com.telmeno.core.adcore.ad.data.AdInfo2;

/**
 * 已加载广告的信息：广告引擎给出的广告源数据。
 */
public class AdInfo {
    private final AdInfo2 data;

    public AdInfo(AdInfo2 data) {
        this.data = data;
    }

    public AdInfo2 getData() {
        return data;
    }

    /** 广告源 id，未加载到广告时为空 */
    public String getId() {
        return data == null ? null : data.getAdId();
    }
}
