/*
 * 替身（stand-in）：代替穿山甲 SDK 的“不感兴趣”弹窗回调。只有代码用到的成员。
 */
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
