package com.telmeno.core.contentsdk.base;

public interface ContentItem {
    void load();
    ContentType getType();
}
