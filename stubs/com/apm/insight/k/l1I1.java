/*
 * 替身（stand-in）：代替 APMInsight 崩溃 SDK 中混淆过的上报器（com.apm.insight.k.l1I1）。没有上报服务，答未上报。
 */
package com.apm.insight.k;

import org.json.JSONObject;

public class l1I1 {
    private static final l1I1 INSTANCE = new l1I1();

    public static l1I1 li1llI1ll() {
        return INSTANCE;
    }

    public boolean li1llI1ll(long time, JSONObject body) {
        return false;
    }
}
