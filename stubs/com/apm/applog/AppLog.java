/*
 * 替身（stand-in）：代替 APMInsight 的页面日志（com.apm.applog.AppLog），该 SDK 不在本机可用的仓库里。只把收到的页面记录写进系统日志。
 */
package com.apm.applog;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class AppLog {

    public static void receive(Object record) {
        Log.d("apm-applog", String.valueOf(record));
    }

    private static final NetClient NET_CLIENT = new NetClient();

    public static NetClient getNetClient() {
        return NET_CLIENT;
    }

    /** SDK 的网络客户端：li1llI1ll 即带请求头 POST 一段数据，返回应答体 */
    public static class NetClient {
        public byte[] li1llI1ll(String url, byte[] data, Map<String, String> headers) throws Exception {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            try {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                for (Map.Entry<String, String> e : headers.entrySet()) {
                    conn.setRequestProperty(e.getKey(), e.getValue());
                }
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(data);
                }
                if (conn.getResponseCode() >= 400) {
                    throw new java.io.IOException("HTTP " + conn.getResponseCode());
                }
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                try (InputStream in = conn.getInputStream()) {
                    byte[] buf = new byte[4096];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        body.write(buf, 0, n);
                    }
                }
                return body.toByteArray();
            } finally {
                conn.disconnect();
            }
        }
    }
}
