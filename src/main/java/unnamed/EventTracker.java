/*
 * Builds analytics event payloads as JSON objects and hands them to SensorsDataAPI. Every public
 * track method calls buildEvent with its own numeric event type and a decoded message. buildEvent
 * starts from buildBaseObject, which holds drama fields, figures from the cached user config and
 * the reward index, and then adds the shared page, index and sub-page fields. Each method may
 * append its own values before calling sendEvent. Each method catches JSONException and drops the
 * event without logging it, and the class keeps no state between calls.
 */
package unnamed;

import android.text.TextUtils;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.drama.datacenter.DramaDataCenter;
import com.syvetor.drama.datacenter.DramaInfo;
import com.syvetor.drama.model.UserInfo;
import com.syvetor.drama.model.WelfareData;
import com.syvetor.drama.util.DecimalMath;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class EventTracker {

    /**
     * Sends event type 1 with a null sub-page. JSONObject.put in org.json removes the key for a
     * null value, so this payload has no sub-page entry at all. A null drama is accepted and
     * yields only the common fields.
     */
    public static void trackBasic(DramaInfo drama, String page, int currentIndex) {
        try {
            JSONObject object = buildEvent(1, StringDecoder.decode(new byte[]{}, new byte[]{}), page, currentIndex, null, drama);
            sendEvent(object);
        } catch (JSONException e) {
            //ignore
        }
    }

    /**
     * Same payload shape as trackBasic, differing only in event type 2 and its decoded message.
     */
    public static void trackSimple(DramaInfo drama, String page, int currentIndex) {
        try {
            JSONObject object = buildEvent(2, StringDecoder.decode(new byte[]{}, new byte[]{}), page, currentIndex, null, drama);
            sendEvent(object);
        } catch (JSONException e) {
            //ignore
        }
    }

    /**
     * Event type 3 adds the caller's sub-page. A null subPage still removes that key rather than
     * storing JSON null.
     */
    public static void trackWithTag(DramaInfo drama, String page, int currentIndex, String subPage) {
        try {
            JSONObject object = buildEvent(3, StringDecoder.decode(new byte[]{}, new byte[]{}), page, currentIndex, subPage, drama);
            sendEvent(object);
        } catch (JSONException e) {
            //ignore
        }
    }

    /**
     * Event type 4 appends lastingTime as a long after the common fields. put of a long cannot
     * throw JSONException, so this step never drops the event itself.
     */
    public static void trackWithDuration(DramaInfo drama, String page, int currentIndex, String subPage, long lastingTime) {
        try {
            JSONObject object = buildEvent(4, StringDecoder.decode(new byte[]{}, new byte[]{}), page, currentIndex, subPage, drama);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), lastingTime);
            sendEvent(object);
        } catch (JSONException e) {
            //ignore
        }
    }

    /**
     * Event type 5 reads drama.cachedId directly, so drama must not be null here. The resulting
     * NullPointerException is not caught by the JSONException handler and would reach the caller.
     */
    public static void trackWithCount(DramaInfo drama, String page, int currentIndex, String subPage) {
        try {
            JSONObject object = buildEvent(5, StringDecoder.decode(new byte[]{}, new byte[]{}), page, currentIndex, subPage, drama);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), drama.cachedId);
            sendEvent(object);
        } catch (JSONException e) {
            //ignore
        }
    }

    public static void trackWatchStats(DramaInfo drama, String page, int currentIndex, String subPage, WelfareData welfareData) {
        try {
            JSONObject object = buildEvent(6, StringDecoder.decode(new byte[]{}, new byte[]{}), page, currentIndex, subPage, drama);
            // A null welfareData sends the plain type-6 event with no award entries.
            if (welfareData != null) {
                // Each award field uses -1 as a sentinel for "no value" and is written only when
                // it differs from -1. For example, awardMovieTicket -1, awardBalance 2.5 and
                // awardExp -1 add just the balance entry. An awardBalance of NaN or infinity makes
                // put throw, and the whole event is then dropped.
                if (welfareData.awardMovieTicket != -1) {
                    object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), welfareData.awardMovieTicket);
                }

                if (welfareData.awardBalance != -1.0) {
                    object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), welfareData.awardBalance);
                }

                if (welfareData.awardExp != -1L) {
                    object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), welfareData.awardExp);
                }
            }

            sendEvent(object);
        } catch (JSONException e) {
            //ignore
        }
    }

    /**
     * Event type 7 adds both strings, v2 first and then v1. A null v1 or v2 removes its key
     * instead of storing JSON null.
     */
    public static void trackTwoValues(DramaInfo drama, String page, int currentIndex, String subPage, String v1, String v2) {
        try {
            JSONObject object = buildEvent(7, StringDecoder.decode(new byte[]{}, new byte[]{}), page, currentIndex, subPage, drama);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1);
            sendEvent(object);
        } catch (JSONException e) {
            //ignore
        }
    }

    public static void trackStatus(DramaInfo drama, String page, int currentIndex, String subPage) {
        try {
            JSONObject object = buildEvent(8, StringDecoder.decode(new byte[]{}, new byte[]{}), page, currentIndex, subPage, drama);
            sendEvent(object);
        } catch (JSONException e) {
            //ignore
        }
    }

    /**
     * Event type 9 stores val as a double. A NaN or infinite value makes JSONObject.put throw, so
     * the event is silently not sent.
     */
    public static void trackDouble(DramaInfo drama, String page, int currentIndex, String subPage, double val) {
        try {
            JSONObject object = buildEvent(9, StringDecoder.decode(new byte[]{}, new byte[]{}), page, currentIndex, subPage, drama);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), val);
            sendEvent(object);
        } catch (JSONException e) {
            //ignore
        }
    }

    /**
     * Shares event type 50 with trackStringPair, which writes the same first value and then a
     * second string.
     */
    public static void trackStringValue(DramaInfo drama, String page, int currentIndex, String subPage, String val_k) {
        try {
            JSONObject object = buildEvent(50, StringDecoder.decode(new byte[]{}, new byte[]{}), page, currentIndex, subPage, drama);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), val_k);
            sendEvent(object);
        } catch (JSONException e) {
            //ignore
        }
    }

    public static void trackStringPair(DramaInfo drama, String page, int currentIndex, String subPage, String val_k, String val_v2) {
        try {
            JSONObject object = buildEvent(50, StringDecoder.decode(new byte[]{}, new byte[]{}), page, currentIndex, subPage, drama);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), val_k);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), val_v2);
            sendEvent(object);
        } catch (JSONException e) {
            //ignore
        }
    }

    /**
     * Event type 51 is shared with trackThreeStrings, which adds a third string after these two.
     */
    public static void trackTwoStrings(DramaInfo drama, String page, int currentIndex, String subPage, String val_k, String val_v2) {
        try {
            JSONObject object = buildEvent(51, StringDecoder.decode(new byte[]{}, new byte[]{}), page, currentIndex, subPage, drama);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), val_k);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), val_v2);
            sendEvent(object);
        } catch (JSONException e) {
            //ignore
        }
    }

    public static void trackThreeStrings(DramaInfo drama, String page, int currentIndex, String subPage, String val_k, String val_v2, String val_v3) {
        try {
            JSONObject object = buildEvent(51, StringDecoder.decode(new byte[]{}, new byte[]{}), page, currentIndex, subPage, drama);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), val_k);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), val_v2);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), val_v3);
            sendEvent(object);
        } catch (JSONException e) {
            //ignore
        }
    }

    /**
     * Event type 52 carries a single extra string value on top of the common fields.
     */
    public static void trackStringAlt(DramaInfo drama, String page, int currentIndex, String subPage, String val_k) {
        try {
            JSONObject object = buildEvent(52, StringDecoder.decode(new byte[]{}, new byte[]{}), page, currentIndex, subPage, drama);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), val_k);
            sendEvent(object);
        } catch (JSONException e) {
            //ignore
        }
    }

    /**
     * This method and the type 54, 56, 57, 58 and 59 methods below carry only the common fields
     * plus sub-page. They differ only in event type and decoded message.
     */
    public static void trackType53(DramaInfo drama, String page, int currentIndex, String subPage) {
        try {
            JSONObject object = buildEvent(53, StringDecoder.decode(new byte[]{}, new byte[]{}), page, currentIndex, subPage, drama);
            sendEvent(object);
        } catch (JSONException e) {
            //ignore
        }
    }

    public static void trackType54(DramaInfo drama, String page, int currentIndex, String subPage) {
        try {
            JSONObject object = buildEvent(54, StringDecoder.decode(new byte[]{}, new byte[]{}), page, currentIndex, subPage, drama);
            sendEvent(object);
        } catch (JSONException e) {
            //ignore
        }
    }


    public static void trackType56(DramaInfo drama, String page, int currentIndex, String subPage) {
        try {
            JSONObject object = buildEvent(56, StringDecoder.decode(new byte[]{}, new byte[]{}), page, currentIndex, subPage, drama);
            sendEvent(object);
        } catch (JSONException e) {
            //ignore
        }
    }

    public static void trackType57(DramaInfo drama, String page, int currentIndex, String subPage) {
        try {
            JSONObject object = buildEvent(57, StringDecoder.decode(new byte[]{}, new byte[]{}), page, currentIndex, subPage, drama);
            sendEvent(object);
        } catch (JSONException e) {
            //ignore
        }
    }

    public static void trackType58(DramaInfo drama, String page, int currentIndex, String subPage) {
        try {
            JSONObject object = buildEvent(58, StringDecoder.decode(new byte[]{}, new byte[]{}), page, currentIndex, subPage, drama);
            sendEvent(object);
        } catch (JSONException e) {
            //ignore
        }
    }

    public static void trackType59(DramaInfo drama, String page, int currentIndex, String subPage) {
        try {
            JSONObject object = buildEvent(59, StringDecoder.decode(new byte[]{}, new byte[]{}), page, currentIndex, subPage, drama);
            sendEvent(object);
        } catch (JSONException e) {
            //ignore
        }
    }

    /**
     * Collects the drama and user fields shared by every event. A null drama returns an empty
     * object, so the user config and reward index are skipped as well, because both blocks need
     * the drama.
     */
    private static JSONObject buildBaseObject(DramaInfo drama) throws JSONException {
        JSONObject object = new JSONObject();
        if (drama == null) {
            return object;
        }

        object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(drama.getDramaId()));
        object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), drama.getTitle());
        object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), drama.getEpisodeCount());
        // The linked drama id is added only when gzdpDrama exists; otherwise that key is absent.
        if (drama.gzdpDrama != null) {
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), drama.gzdpDrama.dramaId);
        }
        object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), drama.getTotalNum());
        // sourceType 1 and 2 each write a fixed decoded string under a key. Any other value adds
        // nothing for the source.
        if (drama.sourceType == 1) {
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        if (drama.sourceType == 2) {
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // User figures come from DramaDataCenter's cached config. If nothing is cached, this whole
        // block is left out, including the finished counts and localKey, even though those are
        // read from the drama rather than the user.
        UserInfo userInfo = DramaDataCenter.Companion.getInstance().readCachedConfig();
        if (userInfo != null) {
            int currentMovieTicket = userInfo.currMovieTicket;
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currentMovieTicket);

            if (userInfo.balanceInfo != null) {
                double balance = userInfo.balanceInfo.balance;
                // Balance is stored as the result of DecimalMath.formatWithPattern, not as the raw
                // double.
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DecimalMath.formatWithPattern(balance));
            }

            if (userInfo.userStatisticalData != null) {
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userInfo.userStatisticalData.totalViewEpisode);
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userInfo.userStatisticalData.totalFinishViewEpisode);
            }

            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userInfo.userExp);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userInfo.userLevel);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), drama.countFinished());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), drama.maxFinishedIndex());

            String channel = drama.localKey;
            // TextUtils.isEmpty is true for both null and "", so neither case adds a channel
            // entry.
            if (!TextUtils.isEmpty(channel)) {
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), channel);
            }
        }

        // The reward index is looked up for every non-null drama, whether or not a user config
        // exists. Only positive results are stored, so 0 or a negative value leaves the key out.
        int rewindIndex = DramaDataCenter.Companion.getInstance().resolveRewardIndex(drama);
        if (rewindIndex > 0) {
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), rewindIndex);
        }

        return object;
    }

    /**
     * Writes on top of the base object. If one of these keys equalled a base key, put would
     * replace the earlier value. A null page or subPage removes its key, following the same null
     * rule of put.
     */
    private static JSONObject buildEvent(int eventType, String msg, String page, int currentIndex, String subPage, DramaInfo drama) throws JSONException {
        JSONObject object = buildBaseObject(drama);
        object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
        object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventType);
        object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), page);
        object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currentIndex);
        object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), subPage);
        return object;
    }

    /**
     * Sends the payload as one SensorsDataAPI track call under a decoded event name.
     */
    private static void sendEvent(JSONObject reqContent) {
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), reqContent);

        // In debug builds, the same JSON is also pretty-printed through JsonUtils.formatJson and
        // logged, after the track call has been made.
        if (DebugUtils.isDebug()) { //just for debug
            LogUtils.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(reqContent.toString()));
        }
    }
}
