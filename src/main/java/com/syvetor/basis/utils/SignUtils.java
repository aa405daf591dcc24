/*
 * Builds a signed token: the UTF-8 payload in Base64 with no line breaks, a dot, then a lowercase
 * hex HmacSHA256 of the payload followed by the timestamp.
 */
package com.syvetor.basis.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 请求内容签名：内容 Base64 后接 "."，再接以 key 为密钥、对内容和时间戳算出的 HmacSHA256（十六进制），
 * 服务端用同一 key 验签后取出内容。
 */
public class SignUtils {

    public static String sign(String payload, String key, String timestamp) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        // The timestamp goes into the MAC but not into the token, so the receiver must get it
        // separately.
        byte[] digest = mac.doFinal((payload + timestamp).getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            // Masking with 0xff and using %02x gives exactly two digits per byte, so -1 becomes
            // "ff" and the 32-byte digest yields 64 characters.
            hex.append(String.format("%02x", b & 0xff));
        }
        String body = Base64.encodeToString(payload.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        return body + "." + hex;
    }
}
