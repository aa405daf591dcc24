/*
 * Wraps an ad-engine cache entry from the high-price pool, copying its ad info, pool type and
 * position type into the superclass. Entries sort by eCPM from highest to lowest, then by key,
 * then by identity hash. Distinct entries therefore compare equal only when all three tie.
 */
package com.syvetor.basis.componentprovider.config.bean;

import com.telmeno.core.adcore.ad.data.AdInfo2;

/**
 * 高价广告池里一条可用的广告（广告引擎的 ValidCache），按缓存 key（广告位类型）取用；
 * 按 eCPM 从高到低排序。
 */
public class ValidCache extends com.telmeno.core.adcore.ad.cache.ValidCache implements Comparable<ValidCache> {

    public ValidCache(com.telmeno.core.adcore.ad.cache.ValidCache cache) {
        super(cache.getAdInfo(), cache.getPoolType(), cache.getAdPositionType());
    }

    /** 缓存 key：广告位类型 */
    public String getKey() {
        // The key is the position type as a string, so keys compare as text: "10" sorts before
        // "9".
        return String.valueOf(getAdPositionType());
    }

    /** 广告的 eCPM */
    public double getAdId() {
        AdInfo2 info = getAdInfo();
        // Returns the ad's eCPM, or 0 when there is no ad info, so entries without info sort after
        // any entry with a positive eCPM.
        return info == null ? 0 : info.getEcpm();
    }

    /** 广告源 id */
    public String getValue() {
        AdInfo2 info = getAdInfo();
        return info == null ? null : info.getAdId();
    }

    @Override
    public int compareTo(ValidCache other) {
        // The operands are swapped to get descending order: comparing an entry at 5.0 with one at
        // 3.0 gives a negative result, so the 5.0 entry comes first.
        int byEcpm = Double.compare(other.getAdId(), getAdId());
        if (byEcpm != 0) {
            return byEcpm;
        }
        int byKey = getKey().compareTo(other.getKey());
        if (byKey != 0) {
            return byKey;
        }
        // A last tiebreak on identity hash; two different objects can still share a hash and
        // compare as 0.
        return Integer.compare(System.identityHashCode(this), System.identityHashCode(other));
    }
}
