/*
 * 替身（stand-in）：代替百度 SDK 打开资讯落地页的 AppActivity。只有代码用到的成员（替身不打开落地页）。
 */
package com.baidu.mobads.sdk.api;

import android.app.Activity;

public class AppActivity extends Activity {
    /** 落地页是否可在锁屏上显示（替身不打开落地页，不保存） */
    public static void canLpShowWhenLocked(boolean show) {
    }
}
