/*
 * Thirteen log categories as enum constants, each usable as a switch key.
 */
package com.telmeno.core.base.log;

/**
 * 可单独打开的日志类别。
 */
public enum LogConfigE {
    AD_LOAD,
    AD_SOURCE,
    USER_TAG,
    AD_STAT_UPLOAD_TAG,
    AD_STATIST_LOG,
    RECORD_AD_SHOW_COUNT,
    HIGH_ECPM,
    NET_REQUEST,
    INNER_SENSORS_DATA,
    WIND_CONTROL,
    BEHAVIOR,
    PUSH,
    AD_LOADER_INTERCEPT
}
