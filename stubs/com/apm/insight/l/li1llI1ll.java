/*
 * 替身（stand-in）：代替 APMInsight 崩溃 SDK 中混淆过的进程工具（com.apm.insight.l.li1llI1ll），取当前进程名。
 */
package com.apm.insight.l;

import android.app.Application;
import android.content.Context;

public class li1llI1ll {

    public static String illIIl(Context context) {
        String name = Application.getProcessName();
        return name != null ? name : context.getPackageName();
    }
}
