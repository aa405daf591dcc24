/*
 * Root of the statistics beans. It is serializable and carries only an event name, which has a
 * getter but no setter here.
 */
package com.telmeno.core.adcore.ad.statistics.bean;

import java.io.Serializable;

/**
 * 上报的统计数据基类：事件名
 */
public class BaseStatisticsBean implements Serializable {
    private String eventName;

    public String getEventName() {
        return eventName;
    }
}
