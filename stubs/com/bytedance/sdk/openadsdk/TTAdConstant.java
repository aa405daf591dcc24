/*
 * 替身（stand-in）：代替穿山甲 SDK 的常量。只有代码用到的成员。
 */
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    int VERTICAL = 1;

    enum RitScenes {
        GAME_GIFT_BONUS
    }
}
