/*
 * Converts cached Stat records to and from JSON for statistics upload, builds new Stat records,
 * and starts Handlers backed by their own HandlerThread. buildUploadPayload wraps each Stat's
 * stored content with device and timing fields. parseEventIds turns each element of a response
 * array into a Stat through createStat. Every method times itself and prints the elapsed
 * milliseconds only when they exceed a fixed threshold. All JSON keys and log texts come from
 * StringDecoder.decode.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.utils.DeviceUtils;
import com.telmeno.core.base.utils.TimeUtil;
import com.telmeno.core.statistics.cache.repository.Stat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StatsUtils {
  public static JSONObject buildUploadPayload(List<Stat> stats, long timestamp) {
    long startTime = System.currentTimeMillis();
    JSONObject resultJson = new JSONObject();
    JSONArray eventsArray = new JSONArray();
    try {
      // Server time is read once for the whole batch, so every event's age below is measured
      // against the same instant.
      long serverTime = TimeUtil.getServerTime();
      String deviceId = DeviceUtils.getDeviceId();
      for (Stat stat : stats) {
        JSONObject statJson = new JSONObject();
        statJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), stat.eventName);
        statJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), stat.sessionId);

        JSONObject eventProperties;
        if (TextUtils.isEmpty(stat.content)) {
          eventProperties = new JSONObject();
        } else {
          // Malformed content throws JSONException, which ends the whole loop before the events
          // key is set, so the method then returns null for the entire batch.
          eventProperties = new JSONObject(stat.content);
        }

        // These entries are put after parsing, so they replace any keys with the same names
        // already in the stored content.
        eventProperties.put(StringDecoder.decode(new byte[] {}, new byte[] {}), deviceId);
        eventProperties.put(StringDecoder.decode(new byte[] {}, new byte[] {}), timestamp);
        eventProperties.put(StringDecoder.decode(new byte[] {}, new byte[] {}), stat.sessionId);
        statJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), eventProperties);
        // Age of the event at upload: a stat cached at server time 1000 and built into a payload
        // at 4000 gets 3000.
        statJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}),
                serverTime - stat.statCacheTime);
        eventsArray.put(statJson);
      }
      resultJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), eventsArray);
    } catch (JSONException e) {
      logMessage(StringDecoder.decode(new byte[] {}, new byte[] {}) + e);
    }

    // The events key serves as the success test. It is set only when every stat serialized, and an
    // empty list still yields a payload with an empty array.
    if (resultJson.has(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
      long now = System.currentTimeMillis();
      long logTime = now - startTime;
      // Elapsed time is printed only above this fixed threshold; otherwise nothing is logged.
      if (logTime > 1698116270875L) {
        System.out.println(logTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
      }
      return resultJson;
    } else {
      long now = System.currentTimeMillis();
      long logTime = now - startTime;
      if (logTime > 1698116270875L) {
        System.out.println(logTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
      }
      return null;

    }

  }

  public static List<Stat> parseEventIds(JSONObject resposneJson) {
    long startTime = System.currentTimeMillis();

    if (resposneJson == null) {

      long now = System.currentTimeMillis();
      long logTime = now - startTime;
      if (logTime > 1698116270875L) {
        System.out.println(logTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
      }

      return null;
    }

    JSONArray eventsArray = resposneJson.optJSONArray(StringDecoder.decode(new byte[] {}, new byte[] {}));
    // A missing or empty array gives null rather than an empty list, so callers must check for
    // null.
    if (eventsArray == null || eventsArray.length() == 0) {

      long now = System.currentTimeMillis();
      long logTime = now - startTime;
      if (logTime > 1698116270875L) {
        System.out.println(logTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
      }

      return null;
    }

    List<Stat> eventIds = new ArrayList<>(eventsArray.length());
    for (int i = 0; i < eventsArray.length(); i++) {
      JSONObject eventJson = eventsArray.optJSONObject(i);
      // optString returns an empty string for an absent key, so such an element still yields a
      // Stat with an empty event name.
      String eventId = eventJson.optString(StringDecoder.decode(new byte[] {}, new byte[] {}));
      // The whole element, including its id entry, becomes the new Stat's content.
      eventIds.add(createStat(eventId, eventJson));
    }

    long now = System.currentTimeMillis();
    long logTime = now - startTime;
    if (logTime > 1698116270875L) {
      System.out.println(logTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }


    return eventIds;
  }

  public static Handler createHandler(String name) {
    long startTime = System.currentTimeMillis();

    // A null callback means messages go to the Handler's own handleMessage.
    Handler handler = createHandlerWithCallback(name, null);


    long now = System.currentTimeMillis();
    long logTime = now - startTime;
    if (logTime > 1698116270875L) {
      System.out.println(logTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    return handler;
  }

  public static Handler createHandlerWithCallback(String name, Handler.Callback callback) {
    long startTime = System.currentTimeMillis();

    HandlerThread handlerThread = new HandlerThread(name);
    // getLooper returns null for a thread that is not alive, so the thread must be started first.
    // Nothing here quits the thread, so whoever holds the Handler must end its looper.
    handlerThread.start();
    Handler handler = new Handler(handlerThread.getLooper(), callback);


    long now = System.currentTimeMillis();
    long logTime = now - startTime;
    if (logTime > 1698116270875L) {
      System.out.println(logTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    return handler;
  }

  public static Stat createStat(String eventName, JSONObject params) {
    long startTime = System.currentTimeMillis();

    Stat stat = new Stat();
    // The session id is set to the device id, and buildUploadPayload later writes it again into
    // the event properties.
    stat.sessionId = DeviceUtils.getDeviceId();
    stat.eventName = eventName;
    // Null params become an empty string, which buildUploadPayload turns into an empty properties
    // object instead of parsing it.
    stat.content = params != null ? params.toString() : "";
    stat.statCacheTime = TimeUtil.getServerTime();
    // A new stat starts neither enabled for upload nor marked as uploaded.
    stat.uploadEnable = false;
    stat.uploadSuccess = false;


    long now = System.currentTimeMillis();
    long logTime = now - startTime;
    if (logTime > 1698116270875L) {
      System.out.println(logTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    return stat;
  }

  public static void logMessage(String message) {
    long startTime = System.currentTimeMillis();

    long now = System.currentTimeMillis();
    long logTime = now - startTime;
    if (logTime > 1698116270875L) {
      System.out.println(logTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }
}
