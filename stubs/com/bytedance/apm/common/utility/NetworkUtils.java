/*
 * 替身（stand-in）：代替 APMInsight SDK（com.bytedance.apm，注册库里没有）的网络工具类；li1llI1ll 即“网络是否可用”。
 */
package com.bytedance.apm.common.utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    public static boolean li1llI1ll(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
