/*
 * 替身（stand-in）：代替 Sigmob SDK 的原生（信息流）请求。只有代码用到的成员。
 */
package com.sigmob.windad.natives;

import java.util.Map;

public class WindNativeAdRequest {
    private final String placementId;

    /**
     * The userId and options arguments are dropped and only the placement id is kept, unlike the
     * Sigmob request, which keeps all three.
     */
    public WindNativeAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }
}
