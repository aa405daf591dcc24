/*
 * Lazily builds one shared OkHttp client with 15-second write, read and connect timeouts and a
 * logging interceptor, then hands that same instance to every caller.
 */
package com.telmeno.core.contentsdk.base.network;

import java.util.concurrent.TimeUnit;

import com.syvetor.vipgift.StringDecoder;

import okhttp3.OkHttpClient;

final class HttpClientHolder {

    private static OkHttpClient client;

    public static OkHttpClient getClient() {
        long startTime = System.currentTimeMillis();
        OkHttpClient result;
        // Checked again inside the lock so that two threads which both saw null build only one
        // client; once the client exists, the outer check skips the lock.
        if (client == null) {
            synchronized(HttpClientHolder.class) {
                if (client == null) {
                    // Each timeout is 15000 ms: a call waits up to 15 s to connect, and separately
                    // up to 15 s on each read or write.
                    client =
                            new OkHttpClient.Builder()
                                    .writeTimeout(15000, TimeUnit.MILLISECONDS)
                                    .readTimeout(15000, TimeUnit.MILLISECONDS)
                                    .connectTimeout(15000, TimeUnit.MILLISECONDS)
                                    .addInterceptor(new NetworkLogInterceptor())
                                    .build();
                }
            }
        }
        result = client;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116276723L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }
}
