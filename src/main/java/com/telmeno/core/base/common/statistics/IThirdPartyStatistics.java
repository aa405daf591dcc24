/*
 * Single-method upload hook: sends one named event with its JSON properties, using the given
 * context.
 */
package com.telmeno.core.base.common.statistics;

import android.content.Context;

import org.json.JSONObject;

/**
 * 第三方统计上报，AdConfig 保存它的实现类。
 */
public interface IThirdPartyStatistics {
    void execUpload(Context context, String event, JSONObject properties);
}
