/*
 * Encrypts text with AES/ECB/PKCS5Padding and returns it as Base64 without line breaks. The key is
 * read from SharedConfig's AES_KEY entry on every call, and null or empty input returns before the
 * config is touched.
 */
package com.telmeno.core.encode;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import unnamed.SharedConfig;

/**
 * 上报设备标识等敏感字段时使用的 AES 加密（AES/ECB/PKCS5Padding，结果 Base64），
 * 密钥是与服务端约定的 16 位字符串，取自应用配置 AES_KEY。
 */
public final class AESUtils {

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    private AESUtils() {
    }

    /**
     * @return 加密后的 Base64 文本；内容为空时返回空串
     */
    public static String encrypt(String content) throws Exception {
        if (content == null || content.isEmpty()) {
            return "";
        }
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // The key string's UTF-8 bytes must be 16, 24 or 32 long or init throws, and that
        // exception reaches the caller.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(SharedConfig.getInstance().getConfig().getString("AES_KEY").getBytes(StandardCharsets.UTF_8), "AES"));
        // PKCS5 padding always adds 1 to 16 bytes: a 5-byte input gives 16 bytes (24 Base64
        // characters), and a 16-byte input gives 32 bytes (44 characters).
        byte[] encrypted = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }
}
