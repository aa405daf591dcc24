/*
 * 替身（stand-in）：代替 APMInsight 崩溃 SDK 中混淆过的设备标识（com.apm.insight.i.li1llI1ll）：取 Android ID。
 */
package com.apm.insight.i;

import android.content.Context;
import android.provider.Settings;

public class li1llI1ll {

    public static String li1llI1ll(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
