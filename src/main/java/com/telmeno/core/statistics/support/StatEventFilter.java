package com.telmeno.core.statistics.support;

import org.json.JSONObject;

/**
 * 统计事件过滤：accept 返回 true 的事件不上传
 */
public interface StatEventFilter {
    boolean accept(String eventName, JSONObject params);
}
