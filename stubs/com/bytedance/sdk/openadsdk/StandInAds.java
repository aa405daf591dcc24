/*
 * 替身（stand-in）内部用：各广告对象共用的附加信息。
 */
package com.bytedance.sdk.openadsdk;

import java.util.HashMap;
import java.util.Map;

final class StandInAds {
    private StandInAds() {
    }

    /** 广告附带的请求信息（请求 id） */
    static Map<String, Object> mediaExtra(AdSlot slot) {
        Map<String, Object> extra = new HashMap<>();
        extra.put("request_id", "stand-in-" + slot.getCodeId());
        return extra;
    }
}
