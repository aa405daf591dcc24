/*
 * Plain data holder with public fields and no behavior: an enabled flag plus extra and content
 * descriptors.
 */
package com.telmeno.core.contentsdk.base.model;

public class ContentExtras {
    public boolean enabled;
    public String extraId;
    public String extraName;
    public String extraValue;
    /** 推送打开内容页时带的内容类型、id、名称和参数 */
    public String contentType;
    public String contentId;
    public String contentName;
    public String contentParams;
}
