/*
 * 替身（stand-in）：代替穿山甲短剧 SDK 的短剧对象 DPDrama。只有代码读到的字段；由运行（测试）放进替身的剧目。
 */
package com.bytedance.sdk.dp;

public class DPDrama {
    public long id;
    public String title;
    public String coverImage;
    public int status;
    /** 总集数 */
    public int total;
    /** 当前集 */
    public int index = 1;
    public String type;
    public String desc;
    public String scriptName;
    public String scriptAuthor;
}
