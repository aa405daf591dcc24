/*
 * Single helper that calls JsonMerger.merge with the properties as source and the event as target;
 * null on either side leaves the event unchanged.
 */
package com.telmeno.core.sensorsdata;

import org.json.JSONObject;

/**
 * 神策事件的字段处理
 */
public final class SensorsDataHelper {

    private SensorsDataHelper() {
    }

    /**
     * 把事件自身的属性填进带公共属性的事件对象，同名时以事件属性为准
     */
    public static void fillSensorsFields(JSONObject properties, JSONObject event) {
        JsonMerger.merge(properties, event);
    }
}
