/*
 * Builds an ad-error event from its parts and passes it, like any other event, to StatsDispatcher.
 * The dispatcher is looked up with the Context captured when the singleton was first created.
 */
package com.telmeno.core.statistics;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StatsDispatcher;

/**
 * 统计事件的入口：广告错误统计与普通埋点事件，都经统计缓存（StatsDispatcher）整批发给服务端
 */
public class StatisticsManager {
    /** 广告错误统计的事件名 */
    static final String EVENT_AD_ERROR = "ad_error";

    private static volatile StatisticsManager instance;
    private final Context context;

    private StatisticsManager(Context context) {
        this.context = context;
    }

    /**
     * Double-checked locking on a volatile field creates one instance; only the first caller's
     * Context is kept, and later arguments are ignored.
     */
    public static StatisticsManager getInstance(Context context) {
        if (instance == null) {
            synchronized (StatisticsManager.class) {
                if (instance == null) {
                    instance = new StatisticsManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 广告错误统计
     *
     * @param type       错误类型（1 展示中出错，3 加载失败）
     * @param adPosId    产品广告位
     * @param sourceType 广告源类型
     * @param positionId 广告源广告位
     * @param message    错误信息
     */
    public void doAdErrorStat(int type, String adPosId, String sourceType, String positionId, String message) {
        JSONObject properties = new JSONObject();
        try {
            // Null strings are left out of the JSON rather than stored, because put with a null
            // value removes the key.
            properties.put("type", type);
            properties.put("adPosId", adPosId);
            properties.put("sourceType", sourceType);
            properties.put("positionId", positionId);
            properties.put("message", message);
        } catch (JSONException ignored) {
        }
        // Goes through the same uploadEvent path as ordinary events, under the fixed name
        // ad_error.
        uploadEvent(EVENT_AD_ERROR, properties);
    }

    /** 上报一个埋点事件：先进统计缓存（StatsDispatcher），过滤后整批上传 */
    public void uploadEvent(String eventName, JSONObject properties) {
        StatsDispatcher.getInstance(context).sendEvent(eventName, properties);
    }
}
