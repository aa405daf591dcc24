package com.syvetor.basis.statistics;

/**
 * 神策事件的基类：子类用 {@link AutoSensorsField} 标出要上报的字段
 */
public abstract class BaseSensorsEvent {
}
