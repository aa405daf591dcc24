package com.bytedance.applog.aggregation

import org.json.JSONObject

/**
 * Public API returned to the client.
 */
public interface Tracker {
    /**
     * Track a record.
     * @param data The value to track.
     * @param extra Optional extra data.
     */
    public fun track(data: Any?, extra: JSONObject? = null)
}
