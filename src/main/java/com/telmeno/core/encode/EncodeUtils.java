/*
 * Thin pass-throughs to GZEncodeUtils for text encoding, plus a signature that hashes a header
 * object's JSON text with MD5.
 */
package com.telmeno.core.encode;

import com.android.encode.encode24.GZEncodeUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.json.JSONObject;

/**
 * 请求体与返回体的编码（与 JsonHttpClient 使用同一套 GZEncodeUtils 编码），以及请求头的签名。
 */
public final class EncodeUtils {

    private EncodeUtils() {
    }

    public static String encode(String text) {
        return GZEncodeUtils.aEn3(text);
    }

    public static String decode(String text) {
        return GZEncodeUtils.aDe3(text);
    }

    /**
     * 签名：请求头 JSON 文本的 MD5（小写十六进制）
     */
    public static String generateSignature(JSONObject header) {
        // A null header is hashed as empty text; otherwise the signature depends on the exact
        // string toString produces, so any change in that text changes the result.
        String text = header == null ? "" : header.toString();
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] digest = md5.digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // %02x keeps leading zeros and prints negative bytes as unsigned, so a digest byte
                // of -1 becomes "ff" and the result is always 32 characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            // If the digest cannot be obtained, the signature is empty instead of an exception.
            return "";
        }
    }
}
