/*
 * Builds property objects for Sensors Analytics events and sends them through the SDK. Each
 * numbered track method follows the same steps. It calls buildEventJson, which adds goods fields
 * when an item is given and always adds the counter value. It then puts an integer type code and a
 * second decoded key/value, adds the source through putSource, and finishes in sendEvent. The
 * named wrappers such as trackPageShow only forward to the numbered methods. A JSONException is
 * swallowed, so a failed property write drops the event instead of reaching the caller.
 */
package unnamed;

import android.text.TextUtils;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.drama.datacenter.DramaDataCenter;
import com.syvetor.drama.model.UserInfo;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsReporter {

    /**
     * Key that putSource writes under; it is decoded once, when the class loads, and shared by
     * every event.
     */
    public static final String sourceKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    // 埋点 - 1
    public static void trackSimpleEvent(String sources) {
        try {
            // A null item skips every goods field, so this event carries only the counter value
            // plus what is added below.
            JSONObject jsonObject = buildEventJson(null);
            // Every event goes through the single track call in sendEvent, so this integer (1
            // here, up to 55 elsewhere) is what tells the event kinds apart.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            putSource(jsonObject, sources);
            sendEvent(jsonObject);
        } catch (JSONException ignore) {
        }
    }

    // 埋点 - 2
    public static void trackModelEventType2(String sources, UserInfo.MemberInfo.MemberGoods item) {
        try {
            // The item may be null; buildEventJson then omits price, period and merchant fields
            // but still sends the event.
            JSONObject jsonObject = buildEventJson(item);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            putSource(jsonObject, sources);
            sendEvent(jsonObject);
        } catch (JSONException ignore) {
        }
    }

    // 埋点 - 3
    public static void trackModelEventType3(String sources, UserInfo.MemberInfo.MemberGoods item) {
        try {
            JSONObject jsonObject = buildEventJson(item);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            putSource(jsonObject, sources);
            sendEvent(jsonObject);
        } catch (JSONException ignore) {
        }
    }

    // 埋点 - 4
    public static void trackModelAndExtra(String sources, UserInfo.MemberInfo.MemberGoods item, String extra) {
        try {
            JSONObject jsonObject = buildEventJson(item);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            putSource(jsonObject, sources);
            // The extra value is stored under its own key only when it is non-empty;
            // trackPayResult passes the payment result through here.
            putExtra(jsonObject, extra);
            sendEvent(jsonObject);
        } catch (JSONException ignore) {
        }
    }

    // 埋点 - 51
    public static void trackTypeFiftyOne(String sources) {
        try {
            JSONObject jsonObject = buildEventJson(null);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 51);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            putSource(jsonObject, sources);
            sendEvent(jsonObject);
        } catch (JSONException ignore) {
        }
    }

    // 埋点 - 53
    public static void trackTypeFiftyThree(String sources, String productId) {
        try {
            JSONObject jsonObject = buildEventJson(null);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 53);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            // org.json removes the key when the value is null, so a null productId leaves the
            // property absent rather than null.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), productId);
            putSource(jsonObject, sources);
            sendEvent(jsonObject);
        } catch (JSONException ignore) {
        }
    }

    // 埋点 - 54
    public static void trackTypeFiftyFour(String sources, String orderId, String commodityId) {
        try {
            JSONObject jsonObject = buildEventJson(null);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 54);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            // As with productId, a null orderId or commodityId drops that key instead of failing.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), orderId);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), commodityId);
            putSource(jsonObject, sources);
            sendEvent(jsonObject);
        } catch (JSONException ignore) {
        }
    }

    // 埋点 - 55
    public static void trackTypeFiftyFive(String sources) {
        try {
            JSONObject jsonObject = buildEventJson(null);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 55);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            putSource(jsonObject, sources);
            sendEvent(jsonObject);
        } catch (JSONException ignore) {
        }
    }

    // 会员页 B 的埋点名，与页面 A 用的同一组事件
    public static void trackPageShow(String sources) {
        // Page-level wrappers keep no state and add no properties of their own; each maps one page
        // action to one numbered event.
        trackSimpleEvent(sources);
    }

    public static void trackGoodsSelected(String sources, UserInfo.MemberInfo.MemberGoods item) {
        trackModelEventType2(sources, item);
    }

    public static void trackPayResult(String sources, UserInfo.MemberInfo.MemberGoods item, String result) {
        trackModelAndExtra(sources, item, result);
    }

    public static void trackPageClose(String sources) {
        trackTypeFiftyOne(sources);
    }

    public static void trackDialogShow(String sources, String productId) {
        trackTypeFiftyThree(sources, productId);
    }

    public static void trackDialogClick(String sources, String orderId, String commodityId) {
        trackTypeFiftyFour(sources, orderId, commodityId);
    }

    public static void trackProtocolAgree(String sources) {
        trackTypeFiftyFive(sources);
    }

    /**
     * Each string price field is parsed with BigDecimal and added only when it parses. A malformed
     * value is printed and skipped, so the other fields are still sent. For example, firstPrice
     * "9.90" is stored as 9.90 with its scale kept, while "abc" leaves that key out.
     */
    public static JSONObject buildEventJson(UserInfo.MemberInfo.MemberGoods item) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        if (item != null) {
            if (!TextUtils.isEmpty(item.firstPrice)) {
                try {
                    BigDecimal price = new BigDecimal(item.firstPrice);
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), price);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            double effectTime = item.firstPeriod;
            // Only period type 2 is converted. For example, 36 becomes 36/24 = 1.50 and 10 becomes
            // 0.42 with two decimals and HALF_UP rounding. Any other type sends firstPeriod
            // unchanged.
            if (item.firstPeriodType == 2) {
                //小时转天
                try {
                    effectTime = new BigDecimal(item.firstPeriod)
                            .divide(new BigDecimal(24), 2, RoundingMode.HALF_UP)
                            .doubleValue();
                } catch (Exception e) {
                    e.printStackTrace();
                    // If the conversion throws, the period is reported as 0.0 so the key is still
                    // present.
                    effectTime = 0.0;
                }
            }
            // This key is always written for a non-null item, even when the value is zero.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), effectTime);
            if (!TextUtils.isEmpty(item.unitPrice)) {
                try {
                    BigDecimal unitPrice = new BigDecimal(item.unitPrice);
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), unitPrice);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            if (!TextUtils.isEmpty(item.timeliness)) {
                try {
                    BigDecimal timeliness = new BigDecimal(item.timeliness);
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), timeliness);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            // The pay count comes from shared data-center state rather than from the item, and it
            // is added only when a member summary is available.
            UserInfo.MemberInfo.UserMember userMember = DramaDataCenter.COMPANION.getPrimaryListener().getDetailSummary();
            if (userMember != null) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userMember.payTimes);
            }
            // The commodity name is written without an empty check; a null name removes the key.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), item.commodityName);
            if (!TextUtils.isEmpty(item.merchantId)) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), item.merchantId);
            }
            if (!TextUtils.isEmpty(item.merchantSubjectName)) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), item.merchantSubjectName);
            }
        }
        // Written for every event, including those built with a null item.
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), LocalStore.INSTANCE.getCounterValue());
        return jsonObject;
    }

    private static void putSource(JSONObject jsonObject, String sources) throws JSONException {
        // A null object or an empty source leaves the key absent instead of storing an empty
        // value.
        if (jsonObject != null && !TextUtils.isEmpty(sources)) {
            jsonObject.put(sourceKey, sources);
        }
    }

    private static void putExtra(JSONObject jsonObject, String sources) throws JSONException {
        if (jsonObject != null && !TextUtils.isEmpty(sources)) {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sources);
        }
    }

    /**
     * Sends the finished object under one event name; in debug builds it also logs the object as
     * indented JSON.
     */
    private static void sendEvent(JSONObject jsonObject) {
        // 埋点事件构造完成，调用神策SDK 的API 发送给神策后台
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        if (DebugUtils.isDebug())
            LogUtils.debug(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})
                            + JsonUtils.formatJson(jsonObject.toString())
            );
    }
}
