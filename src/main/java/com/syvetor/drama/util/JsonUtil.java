/*
 * Copies into targetJson each key of sourceJson that targetJson does not already have; existing
 * target keys are never overwritten. Date values are turned into text with TimeUtils.formatDate
 * and Locale.CHINA, except under one key whose name comes from StringDecoder.
 */
package com.syvetor.drama.util;

import com.sensorsdata.analytics.android.sdk.SALog;
import com.sensorsdata.analytics.android.sdk.util.TimeUtils;
import com.syvetor.vipgift.StringDecoder;

import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONObject;

public class JsonUtil {

    /**
     * 合并JSON对象数据
     * 将源对象中目标对象不存在的键值对合并至目标对象，同时处理日期格式转换
     * @param sourceJson 源JSON对象
     * @param targetJson 目标JSON对象（将被修改）
     */
    public static void mergeMissingKeys(JSONObject sourceJson, JSONObject targetJson) {
        // The first exception ends the whole loop and is only logged, so keys copied before it
        // stay in targetJson and later keys are skipped.
        try {
            Iterator<String> keyIterator = sourceJson.keys();
            while (keyIterator.hasNext()) {
                String key = keyIterator.next();
                // 如果目标对象已包含该键，则跳过
                if (targetJson.has(key)) continue;

                // The key comes from keys(), so get finds it; a JSONObject.NULL value is copied as
                // it is.
                Object value = sourceJson.get(key);
                // 特殊处理日期类型数据的格式化，排除预设字段
                if (value instanceof Date
                        && !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(key)) {
                    String formattedDate = TimeUtils.formatDate((Date) value, Locale.CHINA);
                    targetJson.put(key, formattedDate);
                } else {
                    targetJson.put(key, value);
                }
            }
        } catch (Exception exception) {
            SALog.printStackTrace(exception);
        }
    }

}
