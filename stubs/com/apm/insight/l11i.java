/*
 * 替身（stand-in）：代替 APMInsight 崩溃 SDK 中混淆过的全局上下文（com.apm.insight.l11i）。
 * 只有 SDK 初始化后才有上下文；本替身没有 SDK 初始化，返回 null（CrashManager 按"未初始化"处理）。
 */
package com.apm.insight;

import android.content.Context;

public class l11i {

    public static Context l11i() {
        return null;
    }
}
