/*
 * Encrypts and decrypts strings with a 16-character key through a javax.crypto Cipher, turning
 * ciphertext into text with ByteCodec and back again. Both methods return an empty string for a
 * null key, a key whose length is not 16, or any exception thrown while ciphering. Each method
 * also measures its own running time and prints it only when it exceeds a fixed threshold.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import com.syvetor.vipgift.StringDecoder;

public class AesUtil {
    /**
     * 加密
     *
     * @param key 密钥,16位
     * @param data 待加密的原始数据
     * @return 加密后的数据,失败时返回空字符串
     */
    public static String encrypt(String key, String data) {
        // Start of the timing that each return path below closes by subtracting it from the
        // current time.
        long eventTime = System.currentTimeMillis();
        if (key == null) {
            System.out.print(StringDecoder.decode(new byte[]{}, new byte[]{}));
            eventTime = System.currentTimeMillis() - eventTime;
            if (eventTime > 1698116270165L) {
                System.out.println(eventTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        // Length is counted in chars, not bytes; key bytes are taken later with the platform
        // default charset, so a 16-char key containing non-ASCII characters yields a longer byte
        // key.
        if (key.length() != 16) {
            System.out.print(StringDecoder.decode(new byte[]{}, new byte[]{}));
            eventTime = System.currentTimeMillis() - eventTime;
            if (eventTime > 1698116270165L) {
                System.out.println(eventTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        String result;
        try {
            // The transformation and key algorithm names come from StringDecoder; a null data
            // argument throws inside this try and ends as an empty string.
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(), StringDecoder.decode(new byte[]{}, new byte[]{})));
            byte[] encrypted = cipher.doFinal(data.getBytes());
            // Raw ciphertext bytes become text through ByteCodec; decrypt reverses this with
            // ByteCodec.decoding() before deciphering.
            result = ByteCodec.encoding().encoder().encode(encrypted);
        } catch (Exception e) {
            eventTime = System.currentTimeMillis() - eventTime;
            if (eventTime > 1698116270165L) {
                System.out.println(eventTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        eventTime = System.currentTimeMillis() - eventTime;
        if (eventTime > 1698116270165L) {
            System.out.println(eventTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    /**
     * 解密
     *
     * @param data 待解密的加密数据
     * @param key  密钥,16位
     * @return 解密后的数据,失败时返回空字符串
     */
    public static String decrypt(String data, String key) {
        // The argument order is data then key, the reverse of encrypt.
        long eventTime = System.currentTimeMillis();
        if (key == null) {
            System.out.print(StringDecoder.decode(new byte[]{}, new byte[]{}));
            eventTime = System.currentTimeMillis() - eventTime;
            if (eventTime > 1698116270165L) {
                System.out.println(eventTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        if (key.length() != 16) {
            System.out.print(StringDecoder.decode(new byte[]{}, new byte[]{}));
            eventTime = System.currentTimeMillis() - eventTime;
            if (eventTime > 1698116270165L) {
                System.out.println(eventTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        String result;
        try {
            // Unlike encrypt, the key bytes here use UTF-8 explicitly.
            byte[] raw = key.getBytes(StandardCharsets.UTF_8);
            SecretKeySpec skeySpec = new SecretKeySpec(raw, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            // Text that ByteCodec cannot decode, or bytes the cipher rejects, throw and end in the
            // catch below, which returns an empty string.
            byte[] original = cipher.doFinal(ByteCodec.decoding().decode(data));
            result = new String(original, StandardCharsets.UTF_8.name());
        } catch (Exception e) {
            eventTime = System.currentTimeMillis() - eventTime;
            if (eventTime > 1698116270165L) {
                System.out.println(eventTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        eventTime = System.currentTimeMillis() - eventTime;
        if (eventTime > 1698116270165L) {
            System.out.println(eventTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

}
