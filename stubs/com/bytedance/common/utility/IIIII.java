/*
 * 替身（stand-in）：代替字节跳动公共库（com.bytedance.common.utility，注册库里没有）里混淆过的日志类 Logger。
 * l 即调试日志，l1I1 即带异常的警告日志；都写进系统日志。
 */
package com.bytedance.common.utility;

import android.util.Log;

public class IIIII {

    public static void l(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void l1I1(String tag, String msg, Throwable t) {
        Log.w(tag, msg, t);
    }
}
