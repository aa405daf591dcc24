package com.xiaomi.analytics.a.a;

/**
 * Stand-in for an obfuscated class of the Xiaomi analytics SDK (com.xiaomi.analytics), which no registry serves.
 * This one: the SDK's log switch (field li1llI1ll) and its log-tag maker.
 */
public class li1llI1ll {
    /** SDK 的调试日志开关 */
    public static boolean li1llI1ll = false;

    /** 加上 SDK 前缀的日志 tag */
    public static String li1llI1ll(String tag) {
        return "Analytics-" + tag;
    }
}
