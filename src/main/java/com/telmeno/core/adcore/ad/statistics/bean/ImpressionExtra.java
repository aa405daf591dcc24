/*
 * Immutable pairing of a tag and a JSONObject for an impression report. The JSONObject is held by
 * reference, so later changes to it show through getExtra.
 */
package com.telmeno.core.adcore.ad.statistics.bean;

import org.json.JSONObject;

/**
 * 展示上报附带的信息：展示场景标记和额外数据
 */
public class ImpressionExtra {
    private final String tag;
    private final JSONObject extra;

    public ImpressionExtra(String tag, JSONObject extra) {
        this.tag = tag;
        this.extra = extra;
    }

    public String getTag() {
        return tag;
    }

    public JSONObject getExtra() {
        return extra;
    }
}
