/*
 * Immutable value object that bundles an ad info with the pool type and position type it was
 * cached under; all three are fixed in the constructor and read back through getters.
 */
package com.telmeno.core.adcore.ad.cache;

import com.telmeno.core.adcore.ad.data.AdInfo2;

/**
 * 缓存池里新增的一条可用广告：广告信息、所在的池（2 为高价广告池）和广告位类型
 */
public class ValidCache {
    private final AdInfo2 adInfo;
    private final int poolType;
    private final int adPositionType;

    public ValidCache(AdInfo2 adInfo, int poolType, int adPositionType) {
        this.adInfo = adInfo;
        this.poolType = poolType;
        this.adPositionType = adPositionType;
    }

    public AdInfo2 getAdInfo() {
        return adInfo;
    }

    public int getPoolType() {
        return poolType;
    }

    public int getAdPositionType() {
        return adPositionType;
    }
}
