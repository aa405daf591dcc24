/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the digest as hex text.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * MD5 摘要（32 位小写十六进制）。
 */
public final class Md5Utils {

    private Md5Utils() {
    }

    public static String hashString(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff keeps negative bytes to two hex digits, so -1 prints as ff.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            // Any failure, including null text, yields an empty string instead of an exception.
            return "";
        }
    }
}
