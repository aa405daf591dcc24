/*
 * Collects three facts and opens them as three copy rows: the active connection's type, subtype
 * and connected state, the JVM http proxy properties, and each non-loopback interface address.
 * Values are read once when show() runs, so the page does not follow later network changes.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.telmeno.core.debugtools.model.DebugModel;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 网络调试面板：当前联网状态、代理与本机地址
 */
public class NetworkDebugPanel {
    private final Activity activity;

    public NetworkDebugPanel(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated like having no active network and is reported
        // as "未联网".
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A connected network shows its type name, its subtype name and "已连接", joined by spaces.
        String state = info == null ? "未联网" : info.getTypeName() + " " + info.getSubtypeName() + (info.isConnected() ? " 已连接" : " 未连接");
        String proxyHost = System.getProperty("http.proxyHost");
        // A proxy is reported only when http.proxyHost is set and non-empty. The port is appended
        // as read, so an unset port shows as "host:null".
        String proxy = proxyHost == null || proxyHost.isEmpty() ? "无" : proxyHost + ":" + System.getProperty("http.proxyPort");
        DebugInfoItems.open(activity, DebugModel.newDebugModel(activity, "网络信息")
                .appendItem(DebugInfoItems.copyRow("网络", state))
                .appendItem(DebugInfoItems.copyRow("代理", proxy))
                .appendItem(DebugInfoItems.copyRow("本机地址", localAddresses())));
    }

    private static String localAddresses() {
        StringBuilder builder = new StringBuilder();
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress()) {
                        if (builder.length() > 0) {
                            builder.append('\n');
                        }
                        builder.append(ni.getName()).append(' ').append(address.getHostAddress());
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return builder.toString();
    }
}
