/*
 * Inflates gzip data in memory and falls back to the input bytes when it cannot.
 */
package com.syvetor.basis.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

/**
 * 服务端下发数据的解包：gzip 解压（与请求体的 gzip 编码互逆）；不是 gzip 数据时原样返回
 */
public class ByteUtils {

    public static byte[] unwrap(byte[] data) {
        // The GZIPInputStream constructor reads the header, so non-gzip input throws an
        // IOException at once and the bytes come back unchanged. data must not be null.
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // read returns -1 at the end and reads up to 4096 bytes per pass, so 10000 inflated
            // bytes take three passes.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            // A stream that breaks partway also returns the original compressed bytes, not the
            // partial output.
            return data;
        }
    }
}
