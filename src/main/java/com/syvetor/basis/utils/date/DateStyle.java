/*
 * Date patterns that callers pass to DateFormatUtils.format; getValue gives the pattern string.
 */
package com.syvetor.basis.utils.date;

/**
 * 日期格式
 */
public enum DateStyle {
    YYYY_MM_DD("yyyy-MM-dd"),
    YYYY_MM_DD_HH_MM_SS("yyyy-MM-dd HH:mm:ss"),
    /**
     * Hours, minutes and seconds with no separators, for example 093005.
     */
    HH_MM_SS_MERGE("HHmmss");

    private final String value;

    DateStyle(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
