/*
 * 替身（stand-in）：代替 Sigmob SDK 的激励视频请求。只有代码用到的成员。
 */
package com.sigmob.windad.rewardVideo;

import java.util.Map;

public class WindRewardAdRequest {
    private final String placementId;

    /**
     * The userId and options arguments are dropped and only the placement id is kept, unlike the
     * Sigmob request, which keeps all three.
     */
    public WindRewardAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }
}
