/*
 * One key/value condition for looking up channel config; both fields are public and null until
 * set.
 */
package com.syvetor.basis.componentprovider.config.bean;

/**
 * 按渠道查询下发配置的条件：key=value（如渠道号）。
 */
public class ChannelQuery {
    public String key;
    public String value;
}
