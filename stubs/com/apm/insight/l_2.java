/*
 * 替身（stand-in）：代替 APMInsight 崩溃 SDK 中混淆过的内部日志（com.apm.insight.l），输出到系统日志。
 */
package com.apm.insight;

import android.util.Log;

public class l_2 {
    private static final l_2 INSTANCE = new l_2();

    public static l_2 li1llI1ll() {
        return INSTANCE;
    }

    public void li1llI1ll(String message, Throwable throwable) {
        Log.w("apm-insight", message, throwable);
    }
}
