/*
 * Builds analytics events as JSON objects and reports them through the Sensors Data SDK. Both
 * trackEvent overloads start from buildEvent, which fills the fields they share, then add their
 * own values and pass the object to sendEvent. Every key and fixed value comes from
 * StringDecoder.decode. A JSONException drops the event without any report.
 */
package unnamed;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class AdEventTracker {

    /**
     * Three-field variant, marked with type 1 by buildEvent; the four-argument overload below uses
     * type 2 and adds adType.
     */
    public static void trackEvent(String eventName, String adTitle, String adSlot) {
        try {
            JSONObject event = buildEvent(1, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Under org.json, putting a null value removes that key, so a null argument leaves its
            // field out of the event.
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adTitle);
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adSlot);
            sendEvent(event);
        } catch (JSONException e) {
        }
    }

    public static void trackEvent(String eventName, String adTitle, String adSlot, String adType) {
        try {
            JSONObject event = buildEvent(2, StringDecoder.decode(new byte[]{}, new byte[]{}));
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adTitle);
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adSlot);
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adType);
            sendEvent(event);
        } catch (JSONException e) {
        }
    }

    /**
     * Writes the two given values and one fixed pair first, so each event carries them before its
     * own fields are added.
     */
    private static JSONObject buildEvent(int eventType, String typeTitle) throws JSONException {
        JSONObject event = new JSONObject();
        event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), typeTitle);
        event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventType);
        event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return event;
    }

    private static void sendEvent(JSONObject event) {
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), event);
        // The formatted JSON is logged only in debug builds; tracking happens in every build.
        if (DebugUtils.isDebug()) {
            LogUtils.logd(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(event.toString()));
        }
    }
}
