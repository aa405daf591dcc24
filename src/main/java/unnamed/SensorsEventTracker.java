/*
 * Sends analytics events through SensorsDataAPI. Each public method starts from base properties
 * taken from the cached user info and adds its own page-type code and fixed string field.
 * trackStartWithInfo also adds the series key and episodes, and trackEventWithCount adds those
 * plus an integer type. The event is then sent. If any put throws JSONException, it is swallowed
 * and that event is silently dropped.
 */
package unnamed;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.drama.datacenter.DramaDataCenter;
import com.syvetor.drama.model.UserInfo;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorsEventTracker {

    /**
     * Page-type codes written into events. Each public track method writes exactly one of them:
     * trackStart writes 1, trackFinish 2, trackStartWithInfo 3 and trackEventWithCount 4.
     */
    private static final int PAGE_TYPE_DRAMA_DETAIL = 1;
    private static final int PAGE_TYPE_PLAYER = 2;
    private static final int PAGE_TYPE_OTHER = 3;
    private static final int PAGE_TYPE_FLOWS = 4;

    public static void trackStart() {
        try {
            JSONObject properties = buildBaseProperties();
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), PAGE_TYPE_DRAMA_DETAIL);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            sendEvent(properties);
        } catch (JSONException e) {
        }
    }

    public static void trackFinish() {
        try {
            JSONObject properties = buildBaseProperties();
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), PAGE_TYPE_PLAYER);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            sendEvent(properties);
        } catch (JSONException e) {
        }
    }

    /**
     * Under org.json, putting a null series_key or series_episodes removes that key instead of
     * storing null, so the event still goes out without it.
     */
    public static void trackStartWithInfo(String series_key, String series_episodes) {
        try {
            JSONObject properties = buildBaseProperties();
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), PAGE_TYPE_OTHER);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), series_key);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), series_episodes);
            sendEvent(properties);
        } catch (JSONException e) {
        }
    }

    /**
     * The same as trackStartWithInfo with page type 4, plus the caller's int type stored as a
     * number.
     */
    public static void trackEventWithCount(String series_key, String series_episodes, int type) {
        try {
            JSONObject properties = buildBaseProperties();
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), PAGE_TYPE_FLOWS);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), series_key);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), series_episodes);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
            sendEvent(properties);
        } catch (JSONException e) {
        }
    }

    /**
     * 构建基础属性
     * @return 基础属性的JSONObject
     * @throws JSONException 如果发生JSON异常
     */
    private static JSONObject buildBaseProperties() throws JSONException {
        JSONObject properties = new JSONObject();
        // When no cached user info exists, the returned object is empty and the event carries only
        // the fields added by the calling method.
        UserInfo userInfo = DramaDataCenter.COMPANION.getPrimaryListener().readCachedConfig();
        if(userInfo != null){
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userInfo.currMovieTicket);
            // The nested balance and statistics objects are checked separately. If balanceInfo is
            // null, for example, the ticket and view-count fields are still added.
            if(userInfo.balanceInfo != null){
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userInfo.balanceInfo.balance);
            }
            if(userInfo.userStatisticalData != null){
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userInfo.userStatisticalData.totalViewEpisode);
            }
        }
        return properties;
    }

    /**
     * 发送神策事件
     * @param properties 事件属性
     */
    private static void sendEvent(JSONObject properties) {
        // 发送神策事件
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);

        // Debug模式下打印日志
        if (DebugUtils.isDebug()) {
            // The properties are pretty-printed to the log only in debug mode. The tracking call
            // above has already run either way.
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(properties.toString()));
        }
    }
}
