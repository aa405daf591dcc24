/*
 * Content config types with the string codes the server uses: "1" for info and "2" for hot search.
 */
package com.telmeno.core.contentsdk.base.model;

/**
 * 内容配置的类型：资讯（穿山甲资讯页用 "1"）、热搜。
 */
public enum ContentConfigType {
    INFO("1"),
    HOT_SEARCH("2");

    private final String type;

    ContentConfigType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
