/*
 * 替身（stand-in）：代替 APMInsight 崩溃 SDK 中混淆过的崩溃实体（com.apm.insight.entity.li1llI1ll）：一个 JSON 加报告头。
 */
package com.apm.insight.entity;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class li1llI1ll {
    private final JSONObject json = new JSONObject();
    private Header header;

    public static li1llI1ll li1llI1ll(long time, Context context, String log) {
        li1llI1ll entity = new li1llI1ll();
        entity.li1llI1ll("crash_time", time);
        entity.li1llI1ll("data", log);
        return entity;
    }

    public static void li1llI1ll(JSONObject target, Map<? extends String, ? extends String> values) {
        try {
            for (Map.Entry<? extends String, ? extends String> entry : values.entrySet()) {
                target.put(entry.getKey(), entry.getValue());
            }
        } catch (JSONException ignored) {
        }
    }

    public void li1llI1ll(String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException ignored) {
        }
    }

    public void li1llI1ll(Header header) {
        this.header = header;
        li1llI1ll("header", header.l11i());
    }

    public Header IIIII() {
        return header;
    }

    public JSONObject ll1l11l() {
        return json;
    }
}
