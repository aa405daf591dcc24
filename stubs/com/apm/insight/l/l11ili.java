/*
 * 替身（stand-in）：代替 APMInsight 崩溃 SDK（com.apm.insight，注册库里没有）里混淆过的日志工具；l 即记下一个被吞掉的异常，li1llI1ll 即输出一条调试信息。
 * 这里只写进系统日志。
 */
package com.apm.insight.l;

import android.util.Log;

public class l11ili {

    public static void l(Throwable t) {
        Log.w("apm-insight", t);
    }

    public static void li1llI1ll(Object message) {
        Log.d("apm-insight", String.valueOf(message));
    }
}
