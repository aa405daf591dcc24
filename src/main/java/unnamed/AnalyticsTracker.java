/*
 * Sends app analytics events through the SensorsDataAPI singleton. Each report method builds a
 * JSON object with buildEvent, which adds an event name, a numeric state code, the tracking id
 * from AppSettings and, when cached user config carries balance info, the balance. Some methods
 * add the item id and title via attachItem and extra fields, then pass the object to send.
 * Progress values reported before reportReady are held in static state and sent once ready is set,
 * and reset returns that state to its start.
 */
package unnamed;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.basis.utils.AppSettings;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.drama.datacenter.DramaDataCenter;
import com.syvetor.drama.datacenter.DramaInfo;
import com.syvetor.drama.model.UserInfo;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsTracker {

    /**
     * Set by reportReady; while it is false, reportProgress stores values instead of sending them.
     */
    private static AtomicBoolean ready = new AtomicBoolean(false);
    /**
     * True while pendingValue holds a value not yet sent.
     */
    private static AtomicBoolean hasPendingValue = new AtomicBoolean(false);

    /**
     * Only the latest value is kept: reportProgress(0.3) then reportProgress(0.7) before ready
     * sends only 0.7.
     */
    private static double pendingValue;

    /**
     * Clears both flags and the value, so later progress is held again until the next reportReady.
     */
    public static void reset() {
        ready.set(false);
        hasPendingValue.set(false);
        pendingValue = 0;
    }

    public static void reportReady() {
        try {
            JSONObject jsonObject = buildEvent(1, StringDecoder.decode(new byte[]{}, new byte[]{}));
            send(jsonObject);
        } catch (JSONException e) {
        }

        // Set after the try even when building the event threw, so progress is unblocked either
        // way. It must come before the compareAndSet flush, so the flushed reportProgress sends
        // instead of storing again, and compareAndSet sends a held value at most once.
        ready.set(true);

        // A value reported before the ready event is sent now.
        if (hasPendingValue.compareAndSet(true, false)) {
            reportProgress(pendingValue);
        }
    }


    public static void reportItemExposure(DramaInfo dramaInfo) {
        try {
            // State 5 with item fields; a null dramaInfo sends the event without them.
            JSONObject jsonObject = buildEvent(5, StringDecoder.decode(new byte[]{}, new byte[]{}));
            send(attachItem(jsonObject, dramaInfo));
        } catch (JSONException e) {
        }
    }

    public static void reportExit() {
        try {
            JSONObject jsonObject = buildEvent(2, StringDecoder.decode(new byte[]{}, new byte[]{}));
            send(jsonObject);
        } catch (JSONException e) {
        }
    }

    public static void reportDetail(DramaInfo dramaInfo) {
        try {
            JSONObject jsonObject = buildEvent(3, StringDecoder.decode(new byte[]{}, new byte[]{}));
            jsonObject = attachItem(jsonObject, dramaInfo);
            send(jsonObject);
        } catch (JSONException e) {
        }
    }

    public static void reportProgress(double value) {
        // Before ready, the value overwrites any earlier held one and nothing is sent.
        if (!ready.get()) {
            AnalyticsTracker.pendingValue = value;
            hasPendingValue.set(true);
            return;
        }

        try {
            JSONObject jsonObject = buildEvent(4, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The progress number goes under its own decoded key, beside the common fields.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            send(jsonObject);
        } catch (JSONException e) {
        }
    }

    public static void reportClick(String button, DramaInfo dramaInfo) {
        try {
            // State 50; the button text is added after the item fields.
            JSONObject jsonObject = buildEvent(50, StringDecoder.decode(new byte[]{}, new byte[]{}));
            jsonObject = attachItem(jsonObject, dramaInfo);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), button);
            send(jsonObject);
        } catch (JSONException e) {
        }
    }

    public static void reportClickDetail(String button, String description, DramaInfo dramaInfo) {
        try {
            // State 51, like the click event plus a description field.
            JSONObject jsonObject = buildEvent(51, StringDecoder.decode(new byte[]{}, new byte[]{}));
            jsonObject = attachItem(jsonObject, dramaInfo);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), button);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), description);
            send(jsonObject);
        } catch (JSONException e) {
        }
    }

    /**
     * Name, state and tracking id are always present; the balance key is added only when both
     * userInfo and its balanceInfo are non-null, otherwise it is absent.
     */
    private static JSONObject buildEvent(int state, String name) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), name);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), state);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppSettings.getInstance().getTrackingId());

        UserInfo userInfo = DramaDataCenter.Companion.getInstance().readCachedConfig();
        if (userInfo != null && userInfo.balanceInfo != null) {
            double gold = userInfo.balanceInfo.balance;
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), gold);
        }

        return jsonObject;
    }

    private static JSONObject attachItem(JSONObject jsonObject, DramaInfo dramaInfo) throws JSONException {
        // A null dramaInfo or jsonObject returns the input unchanged; the drama id is stored in
        // its String form.
        if (dramaInfo != null && jsonObject != null) {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(dramaInfo.getDramaId()));
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaInfo.getTitle());
        }
        return jsonObject;
    }

    private static void send(JSONObject jsonObject) {
        // Every event goes through this one track call; the pretty-printed JSON is logged only
        // when DebugUtils.isDebug() is true.
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        if (DebugUtils.isDebug()) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(jsonObject.toString()));
        }
    }

}
