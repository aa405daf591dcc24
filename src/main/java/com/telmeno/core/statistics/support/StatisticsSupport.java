package com.telmeno.core.statistics.support;

/**
 * 交给统计分发器的扩展：目前是上传前的事件过滤
 */
public interface StatisticsSupport extends StatEventFilter {
}
