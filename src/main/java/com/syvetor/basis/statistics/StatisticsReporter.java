/*
 * Reports each step of the permission flow as one permission_request event carrying a single
 * boolean property named after the step.
 */
package com.syvetor.basis.statistics;

import com.telmeno.core.sensorsdata.SensorsDataTracker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 权限申请流程埋点：展示、完成、各权限结果、页面关闭
 */
public final class StatisticsReporter {
    private static final String eventPermission = "permission_request";

    private StatisticsReporter() {
    }

    public static void reportPermissionShown() {
        report("shown", true);
    }

    public static void reportPermissionDone() {
        report("done", true);
    }

    public static void reportStoragePermission(boolean granted) {
        report("storage", granted);
    }

    public static void reportPhoneStatePermission(boolean granted) {
        report("phone_state", granted);
    }

    public static void reportFinish(boolean finished) {
        report("finish", finished);
    }

    /**
     * For example, reportStoragePermission(false) sends the properties {storage: false}. The catch
     * can only trigger on a null name, which no caller passes, and track is reached either way.
     */
    private static void report(String step, boolean value) {
        JSONObject properties = new JSONObject();
        try {
            properties.put(step, value);
        } catch (JSONException ignored) {
        }
        SensorsDataTracker.getInstance().track(eventPermission, properties);
    }
}
