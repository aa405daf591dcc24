/*
 * 替身（stand-in）：代替穿山甲内容 SDK 的新闻组件参数 DPWidgetNewsParams。只有代码用到的成员。
 */
package com.bytedance.sdk.dp;

public final class DPWidgetNewsParams {
    String channelCategory;
    String scene;

    private DPWidgetNewsParams() {
    }

    public static DPWidgetNewsParams obtain() {
        return new DPWidgetNewsParams();
    }

    /** 单频道新闻的频道 */
    public DPWidgetNewsParams channelCategory(String channelCategory) {
        this.channelCategory = channelCategory;
        return this;
    }

    /** 内容位（统计用） */
    public DPWidgetNewsParams scene(String scene) {
        this.scene = scene;
        return this;
    }
}
