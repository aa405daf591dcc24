/*
 * Hashes a string with a MessageDigest and renders the digest bytes as hex text in either case,
 * printing any failure and returning the empty starting value instead.
 */
package unnamed;

import java.security.MessageDigest;

public class DigestUtil {
    /**
     * Defaults to uppercase hex.
     */
    public static String digestHex(String origin) {
        return digestHex(origin, true);
    }

    public static String digestHex(String origin, boolean isUpperCase) {
        String digest = "";
        try {
            MessageDigest md = MessageDigest.getInstance("");
            // getBytes() uses the platform default charset, so the same text can hash differently
            // across platforms.
            byte[] digestBytes = md.digest(origin.getBytes());
            digest = toHex(digestBytes, isUpperCase);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return digest;
    }

    public static String toHex(byte[] bytes, boolean upperCase) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            int n = bytes[i];
            // Maps a signed byte to 0..255, e.g. -1 becomes 255, giving "ff".
            if (n < 0) {
                n = 256 + n;
            }
            // Pads values below 16 to two digits, e.g. 10 gives "0a".
            if (n < 16) {
                sb.append("0");
            }
            sb.append(Integer.toHexString(n));
        }
        String hex = sb.toString();
        // 返回字符
        if (upperCase) {
            return hex.toUpperCase();
        } else {
            return hex.toLowerCase();
        }
    }
}
