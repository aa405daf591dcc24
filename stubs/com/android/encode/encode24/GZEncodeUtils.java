package com.android.encode.encode24;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * 替身（stand-in）：代替外部库 com.android.encode.encode24 的 GZEncodeUtils（无公开仓库提供）。
 * 请求体的编码 / 解码：gzip 压缩后 Base64，反向为 Base64 解码后解压，二者互逆。
 */
public final class GZEncodeUtils {

    private GZEncodeUtils() {
    }

    /**
     * 编码：UTF-8 文本 -> gzip -> Base64（不换行）
     */
    public static String aEn3(String text) {
        if (text == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * 解码：Base64 -> gunzip -> UTF-8 文本；不是本编码的数据原样返回
     */
    public static String aDe3(String encoded) {
        if (encoded == null) {
            return null;
        }
        try {
            byte[] zipped = Base64.decode(encoded, Base64.DEFAULT);
            try (GZIPInputStream gzip = new GZIPInputStream(new ByteArrayInputStream(zipped))) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = gzip.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        } catch (IllegalArgumentException | IOException e) {
            return encoded;
        }
    }
}
