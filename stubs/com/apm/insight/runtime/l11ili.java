/*
 * 替身（stand-in）：代替 APMInsight 崩溃 SDK 中混淆过的后台执行器（com.apm.insight.runtime.l11ili）。
 */
package com.apm.insight.runtime;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class l11ili {
    private static final l11ili INSTANCE = new l11ili();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static l11ili l() {
        return INSTANCE;
    }

    public void li1llI1ll(Runnable task) {
        executor.execute(task);
    }
}
