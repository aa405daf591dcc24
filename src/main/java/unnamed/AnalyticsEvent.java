/*
 * Turns one ad statistics request into an analytics event and serializes it as JSON. fromAdData
 * maps the request into an ad-info object and a merged extras object, then passes both to create.
 * toJson later wraps them with the creation timestamp, the debug info captured at construction and
 * the app info read from SdkInfoHolder. JSON errors are caught and dropped throughout, so a failed
 * put leaves a partly filled object instead of throwing.
 */
package unnamed;

import com.bytedance.applog.AppLog;

import java.util.Map;

import org.json.JSONObject;

public final class AnalyticsEvent {
    private String eventId;
    /**
     * Captured when the instance is built, as epoch milliseconds written as a decimal string.
     */
    private String eventTime = System.currentTimeMillis() + "";
    private String eventType;
    private JSONObject eventInfo;
    private JSONObject eventExt;
    private JSONObject userInfo;
    /**
     * Built during construction, so each event keeps the debug flag as it was when the event was
     * created.
     */
    private JSONObject debugInfo = buildDebugInfo();

    private AnalyticsEvent() {
    }

    /**
     * Copies the request extras first and then the global values into one object, so a key found
     * in both ends up with the global value because the second put overwrites it. Null or empty
     * maps are skipped, and each loop has its own catch, so a failure while copying extras still
     * lets the global values be added.
     */
    private static JSONObject buildEventInfo(AdStatsRequest adStatsRequest) {
        Map<String, Object> reqExtras = adStatsRequest.getExtras();
        Map<String, Object> globalValues = GlobalValues.getValues();
        JSONObject obj = new JSONObject();
        try {
            if (reqExtras != null && reqExtras.size() > 0) {
                for (Map.Entry<String, Object> entry : reqExtras.entrySet()) {
                    obj.put(entry.getKey(), entry.getValue());
                }
            }
        } catch (Throwable e) {
        }
        try {
            if (globalValues != null && globalValues.size() > 0) {
                for (Map.Entry<String, Object> entry : globalValues.entrySet()) {
                    obj.put(entry.getKey(), entry.getValue());
                }
            }
        } catch (Throwable e) {
        }
        return obj;

    }

    private JSONObject buildDebugInfo() {
        JSONObject obj = new JSONObject();
        try {
            // Stored as 1 or 0 rather than as a boolean.
            obj.put("is_debug", AppContextHolder.isEnabled() ? 1 : 0);
            obj.put("", TextConstants.emptyText);
            obj.put("", AppLog.getAid());
        } catch (Throwable e) {
        }
        return obj;
    }


    /**
     * Maps request fields to the report's keys. Nullable strings become empty strings, and the
     * success flag becomes 1, 0, or an empty string when it is null. If one put throws, the
     * remaining keys are skipped. The result is passed to StatsLogger before it is returned.
     */
    private static JSONObject buildAdInfo(AdStatsRequest adStatsRequest) {
        JSONObject adInfo = new JSONObject();
        try {
            adInfo.put("statisticssdk_ad_id", adStatsRequest.getAppId());
            adInfo.put("ad_placement_id", adStatsRequest.getAdUnitId());
            adInfo.put("ad_operate", adStatsRequest.getOperate() == null ? "" : adStatsRequest.getOperate());
            adInfo.put("ad_type", adStatsRequest.getPlacement());
            adInfo.put("ad_resource_type", adStatsRequest.getSourceTag());
            adInfo.put("", adStatsRequest.getAdn() == null ? "" : adStatsRequest.getAdn());
            adInfo.put("if_price", adStatsRequest.getSuccess() == null ? "" : adStatsRequest.getSuccess() ? 1 : 0);
            adInfo.put("ad_price", adStatsRequest.getExtra());
            adInfo.put("ad_union_type", adStatsRequest.getUnionType() == null ? "" : adStatsRequest.getUnionType());
            adInfo.put("ad_third_sdk_version", adStatsRequest.getErrorMsg());
            adInfo.put("statisticssdk_first_channel", adStatsRequest.getChannel() == null ? "" :  adStatsRequest.getChannel());
            adInfo.put("statisticssdk_second_channel", adStatsRequest.getRemark());
        } catch (Exception e) {
        }
        StatsLogger.log("UROIStatsSdk", "", adInfo);
        return adInfo;
    }

    public static AnalyticsEvent fromAdData(AdStatsRequest adStatsRequest) {
        // Uses the ad unit id as the event id. The mapped ad fields go into event_info, the merged
        // extras go into event_ext, and no user info is set.
        return AnalyticsEvent.create(adStatsRequest.getAdUnitId(), "", buildAdInfo(adStatsRequest), buildEventInfo(adStatsRequest), null);

    }

    public static AnalyticsEvent create(String eventId, String eventType, JSONObject eventInfo, JSONObject eventExt, JSONObject userInfo) {
        AnalyticsEvent analyticsEvent = new AnalyticsEvent();
        analyticsEvent.eventId = eventId;
        analyticsEvent.eventType = eventType;
        analyticsEvent.eventInfo = eventInfo;
        analyticsEvent.eventExt = eventExt;
        analyticsEvent.userInfo = userInfo;
        return analyticsEvent;
    }

    /**
     * Builds a new object on every call. app_info is read from SdkInfoHolder at call time, not
     * when the event was created.
     */
    public JSONObject toJson() {
        JSONObject result = new JSONObject();
        try {
            result.put("event_id_cp", eventId);
            result.put("event_type", eventType);
            result.put("event_info", eventInfo);
            result.put("event_ext", eventExt);
            result.put("user_info", userInfo);
            result.put("event_time", eventTime);
            result.put("debug_info", debugInfo);
            result.put("app_info", SdkInfoHolder.getSdkInfo());
        } catch (Throwable e) {
        }
        return result;
    }

}
