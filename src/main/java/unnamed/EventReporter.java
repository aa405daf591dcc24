/*
 * Sensors Data event helpers for goods. Each public method builds a common JSON object from
 * AnalyticsReporter.buildEventJson plus fixed and goods-specific fields, then adds its own decoded
 * key/value pairs. It passes the result to sendEvent, which tracks it under a decoded event name.
 * A JSONException in any step is swallowed, so that event is simply not sent.
 */
package unnamed;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.drama.model.UserInfo;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品相关的神策埋点上报。
 */
public class EventReporter {

    /**
     * 埋点：附带传入的标识
     */
    public static void reportWithTag(UserInfo.MemberInfo.MemberGoods memberGoods, String entity) {
        try {

            //公共部分
            JSONObject baseInfo = buildEventJson(memberGoods);

            // With org.json, putting a null entity removes the key instead of storing null, so a
            // null tag leaves that field out of the event.
            baseInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), entity);

            baseInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            sendEvent(baseInfo);

        } catch (JSONException ignore) {
        }
    }

    /**
     * 埋点：附带传入的行为
     */
    public static void reportWithAction(UserInfo.MemberInfo.MemberGoods memberGoods, String action) {
        try {

            //公共部分
            JSONObject baseInfo = buildEventJson(memberGoods);

            baseInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A null action here, or a null status below, is likewise dropped from the event by
            // put.
            baseInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), action);
            sendEvent(baseInfo);

        } catch (JSONException ignore) {
        }
    }

    /**
     * 埋点：附带传入的状态
     */
    public static void reportWithStatus(UserInfo.MemberInfo.MemberGoods memberGoods, String status) {
        try {
            JSONObject baseInfo = buildEventJson(memberGoods);
            baseInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            baseInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), status);
            sendEvent(baseInfo);

        } catch (JSONException ignore) {
        }
    }


    /**
     * A null memberGoods is accepted: only the base fields and the fixed pair are returned,
     * without the event source or commodity id.
     */
    private static JSONObject buildEventJson(UserInfo.MemberInfo.MemberGoods memberGoods) throws JSONException {
        //基本
        JSONObject baseObj = AnalyticsReporter.buildEventJson(memberGoods);
        baseObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (memberGoods != null) {
            baseObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppConstants.eventSource);
            baseObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), memberGoods.commodityId);
        }

        return baseObj;
    }


    private static void sendEvent(JSONObject data) {
        // Tracking happens in every build; the formatted JSON is logged only when
        // DebugUtils.isDebug is true.
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), data);

        //Debug
        if (DebugUtils.isDebug()) {
            LogUtils.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(data.toString()));
        }
    }
}
