/*
 * 替身（stand-in）：代替 Sigmob SDK 的插屏请求。只有代码用到的成员。
 */
package com.sigmob.windad.interstitial;

import java.util.Map;

public class WindInterstitialAdRequest {
    private final String placementId;

    /**
     * The userId and options arguments are dropped and only the placement id is kept, unlike the
     * Sigmob request, which keeps all three.
     */
    public WindInterstitialAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }
}
