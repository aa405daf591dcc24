/*
 * 替身（stand-in）：代替穿山甲内容 SDK 的组件与数据工厂 IDPWidgetFactory。只有代码用到的成员。
 */
package com.bytedance.sdk.dp;

import java.util.List;
import java.util.Map;

public interface IDPWidgetFactory {

    /** 短剧数据的应答 */
    interface DramaCallback {
        void onError(int code, String msg);

        void onSuccess(List<? extends DPDrama> dataList, Map<String, Object> info);
    }

    /** 分页取全部短剧，page 从 1 开始 */
    void requestAllDrama(int page, int count, boolean orderById, DramaCallback callback);

    /** 按 id 取短剧 */
    void requestDrama(List<Long> ids, DramaCallback callback);

    IDPWidget createDramaDetail(DPWidgetDramaDetailParams params);

    IDPWidget createDraw(DPWidgetDrawParams params);

    IDPWidget createNewsTabs(DPWidgetNewsParams params);

    IDPWidget createNewsOneTab(DPWidgetNewsParams params);
}
