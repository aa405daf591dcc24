/*
 * 替身（stand-in）：代替穿山甲短剧/内容 SDK 的 DPUpdate（个性化推荐开关）。只有代码用到的成员。
 */
package com.bytedance.sdk.dp;

public final class DPUpdate {
    private static volatile boolean personalRec = true;

    private DPUpdate() {
    }

    public static void setPersonalRec(boolean personalRec) {
        DPUpdate.personalRec = personalRec;
    }

    public static boolean getPersonRec() {
        return personalRec;
    }
}
