/*
 * Eagerly created singleton that forwards each event name and property object unchanged to
 * SensorsDataAPI.sharedInstance().track. It adds no fields and does no filtering.
 */
package com.telmeno.core.sensorsdata;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

/**
 * 神策埋点：事件交给神策 SDK。
 */
public final class SensorsDataTracker {
    private static final SensorsDataTracker INSTANCE = new SensorsDataTracker();

    private SensorsDataTracker() {
    }

    public static SensorsDataTracker getInstance() {
        return INSTANCE;
    }

    public void track(String eventName, JSONObject properties) {
        SensorsDataAPI.sharedInstance().track(eventName, properties);
    }
}
