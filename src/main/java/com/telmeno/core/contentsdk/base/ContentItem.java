/*
 * A content object that reports its ContentType and can be released.
 */
package com.telmeno.core.contentsdk.base;

public interface ContentItem {
    void release();
    ContentType getType();
}
