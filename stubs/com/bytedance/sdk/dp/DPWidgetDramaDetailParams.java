/*
 * 替身（stand-in）：代替穿山甲短剧 SDK 的短剧详情组件参数 DPWidgetDramaDetailParams。只有代码用到的成员。
 */
package com.bytedance.sdk.dp;

public final class DPWidgetDramaDetailParams {
    long id;
    int index = 1;
    DPDramaDetailConfig detailConfig = DPDramaDetailConfig.obtain("common");

    private DPWidgetDramaDetailParams() {
    }

    public static DPWidgetDramaDetailParams obtain() {
        return new DPWidgetDramaDetailParams();
    }

    public DPWidgetDramaDetailParams id(long id) {
        this.id = id;
        return this;
    }

    public DPWidgetDramaDetailParams index(int index) {
        this.index = index;
        return this;
    }

    public DPWidgetDramaDetailParams detailConfig(DPDramaDetailConfig config) {
        this.detailConfig = config;
        return this;
    }
}
