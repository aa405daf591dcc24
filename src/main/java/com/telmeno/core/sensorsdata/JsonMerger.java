/*
 * Copies every top-level key of one JSON object into another, overwriting keys the target already
 * has.
 */
package com.telmeno.core.sensorsdata;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 合并 JSON：把一个对象的全部字段写进另一个对象，同名字段以来源为准
 */
public final class JsonMerger {

    private JsonMerger() {
    }

    /**
     * @param source 来源，为空时不做事
     * @param dest   写入的目标
     */
    public static void merge(JSONObject source, JSONObject dest) {
        if (source == null || dest == null) {
            return;
        }
        Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                // The merge is shallow: for dest {a:1,b:2} and source {b:3,c:4}, dest becomes
                // {a:1,b:3,c:4}, and a nested object under b would be replaced whole, not merged.
                dest.put(key, source.opt(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
