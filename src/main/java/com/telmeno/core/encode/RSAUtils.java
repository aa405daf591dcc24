/*
 * Decrypts Base64 ciphertext with a Base64 PKCS#8 RSA private key under RSA/ECB/PKCS1Padding. The
 * ciphertext is cut into modulus-sized blocks, each block is decrypted, and the plaintext pieces
 * are joined and read as UTF-8. Empty input or any failure gives an empty string.
 */
package com.telmeno.core.encode;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * 服务端下发配置的 RSA 解密（RSA/ECB/PKCS1Padding，密文和 PKCS#8 私钥都是 Base64），密文较长时按密钥长度分段解密
 */
public final class RSAUtils {
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    private RSAUtils() {
    }

    /**
     * @return 明文；密文或密钥为空、解不开时返回空串
     */
    public static String decryptByPrivate(String encrypted, String privateKey) {
        if (encrypted == null || encrypted.isEmpty() || privateKey == null || privateKey.isEmpty()) {
            return "";
        }
        try {
            PrivateKey key = KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT)));
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] data = Base64.decode(encrypted, Base64.DEFAULT);
            // Block size in bytes equals the modulus length: a 2048-bit key gives 256, so a
            // 512-byte ciphertext is decrypted in two doFinal calls.
            int block = ((RSAPrivateKey) key).getModulus().bitLength() / 8;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int offset = 0; offset < data.length; offset += block) {
                // doFinal resets the cipher after each block, so one init serves every block; a
                // trailing block of the wrong size makes doFinal throw, which ends in the
                // empty-string return.
                out.write(cipher.doFinal(data, offset, Math.min(block, data.length - offset)));
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
