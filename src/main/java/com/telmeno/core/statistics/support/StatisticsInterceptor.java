/*
 * Single-method callback taking an event name and its parameters.
 */
package com.telmeno.core.statistics.support;

import org.json.JSONObject;

/**
 * 统计事件拦截：返回 true 表示事件已被处理，不再往下走
 */
public interface StatisticsInterceptor {

    boolean intercept(String eventName, JSONObject params);
}
