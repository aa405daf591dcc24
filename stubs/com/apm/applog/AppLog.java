/*
 * 替身（stand-in）：代替 APMInsight 的页面日志（com.apm.applog.AppLog），该 SDK 不在本机可用的仓库里。只把收到的页面记录写进系统日志。
 */
package com.apm.applog;

import android.util.Log;

public class AppLog {

    public static void receive(Object record) {
        Log.d("apm-applog", String.valueOf(record));
    }
}
