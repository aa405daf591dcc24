/*
 * An implementation supplies only shouldFilter; accept returns that result unchanged for the same
 * event name and data.
 */
package com.telmeno.core.statistics.support;

import org.json.JSONObject;

/**
 * 按事件名和属性决定是否过滤掉一个事件
 */
public interface StatisticsFilter extends StatisticsSupport {
    boolean shouldFilter(String eventName, JSONObject data);

    @Override
    default boolean accept(String eventName, JSONObject params) {
        return shouldFilter(eventName, params);
    }
}
