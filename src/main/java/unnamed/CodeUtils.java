/*
 * Derives small numeric codes from characters and strings. charWeight maps a character to 1–8, and
 * hexDigitValue maps it to 0–15. generateToken takes a "weight, segment" pair and searches that
 * segment's 41 numbers for one whose last hex digit has the wanted weight. It then prefixes the
 * current time to that hex text. buildSignature reads a weight and a segment back from a token's
 * tail, and containsCheckDigit checks a split token for the device's weight.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.basis.net.NetRequestHelper;
import com.syvetor.basis.utils.AppHelper;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.encode.EncodeUtils;

public class CodeUtils {
    /**
     * charWeight only returns 1–8, so -1 cannot be mistaken for a real weight.
     */
    public static final int INVALID_CODE = -1;

    /**
     * 生成token方案
     */
    public static String generateToken(String string) {
        // The empty string is returned when the input is null, a part is missing or not an
        // integer, or no number in the segment matches.
        String reportToken = "";
        try {
            String[] str = string.split(
                    StringDecoder.decode(new byte[]{}, new byte[]{})
            );
            int only = Integer.parseInt(str[0]);
            // Segment n covers the 41 numbers (n-1)*41 to n*41-1. For example, input weight 3 and
            // segment 10 searches 369 to 409: 0x171 ends in '1' (weight 2), so it moves on to
            // 0x172, whose '2' has weight 3. The token becomes the current time followed by "172".
            int batch = (Integer.parseInt(str[1]) - 1) * 41;
            for (int hex2HisNumber = batch; hex2HisNumber <= (batch + 41 - 1); hex2HisNumber++) {
                String toHexString = Integer.toHexString(hex2HisNumber);
                if (charWeight(toHexString.charAt(toHexString.length() - 1)) == only) {
                    long timeMillis = System.currentTimeMillis();
                    reportToken = timeMillis + toHexString;
                    break;
                }
            }
        } catch (Exception ignore) {
        }
        return reportToken;
    }

    public static String buildSignature(String token) {
        // For the example token ending in "172", this gives weight 3 and segment
        // (1*256+7*16+2)/41+1 = 10, matching the input. That round trip holds when the hex part
        // has exactly three digits.
        return lastCharDigit(token) +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + computeCheckIndex(token);
    }

    /**
     * 根据设备标识的最后一个字符计算校验值，无法获取时返回 -1
     */
    public static int fetchCheckDigit() {
        // The result depends only on the last character of the device identifier, so two devices
        // whose identifiers end in the same character get the same value.
        String oaid = NetRequestHelper.getDeviceId(AppHelper.getApplication());
        if (!TextUtils.isEmpty(oaid) && oaid.length() >= 1) {
            return charWeight(oaid.charAt(oaid.length() - 1));
        } else {
            return INVALID_CODE;
        }
    }

    /**
     * 根据传入字符串的最后一个字符计算校验值，字符串为空时返回 777
     */
    public static int lastCharDigit(String str) {
        if (!TextUtils.isEmpty(str) && str.length() >= 1) {
            return charWeight(str.charAt(str.length() - 1));
        } else {
            // 777 lies outside charWeight's 1–8 range, so callers can tell an empty input from a
            // real weight.
            return 777;
        }
    }

    public static int charWeight(char ch) {
        // Lowercase letters start at 10. Digits and uppercase letters keep their character code,
        // so '0' (48) gives 1, 'a' (10) gives 3 and 'A' (65) gives 2.
        int digit = ch;
        if (digit >= 'a') {
            digit = digit - 'a' + 10;
        }
        int result = 1;
        try {
            result = 1 + digit % 8; // 1~8 之间
        } catch (Exception ignore) {
        }
        return result;
    }

    /**
     * 将最后三个字符按16进制组合成数值，再按每段41计算所在段号（从1开始）
     */
    public static int computeCheckIndex(String str) {
        try {
            if (!TextUtils.isEmpty(str) && str.length() >= 3) {
                char a = str.charAt(str.length() - 3);
                char b = str.charAt(str.length() - 2);
                char c = str.charAt(str.length() - 1);
                int seg = hexDigitValue(a) * 16 * 16 + hexDigitValue(b) * 16 + hexDigitValue(c);
                // Three hex digits span 0 to 4095, so the segment index lies between 1 and 100.
                return (seg / 41) + 1;
            }
        } catch (Exception ignore) {
        }
        // 默认第 1 段
        return 1;
    }

    public static int hexDigitValue(char ch) {
        int digit = ch;
        if (digit >= 'a') {
            digit = digit - 'a' + 10;
        }
        int result = 1;
        try {
            // Digits map correctly because '0' is 48, a multiple of 16, and 'a' to 'f' map to
            // 10–15. Any other character wraps modulo 16.
            result = digit % 16; // 0~15 之间
        } catch (Exception ignore) {
        }
        return result;
    }

    /**
     * 切割传入的字符串，判断其中是否包含设备标识对应的校验值
     */
    public static boolean containsCheckDigit(String token) {
        if (TextUtils.isEmpty(token)) {
            return false;
        } else {
            // When the device identifier is missing, this string is "-1", so a token containing
            // that part still matches.
            String deviceNumber = String.valueOf(fetchCheckDigit());
            try {
                String[] array = token.split(
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                );
                for (String value : array) {
                    if (deviceNumber.equals(value)) {
                        return true;
                    }
                }
            } catch (Exception ignore) {
            }
            return false;
        }
    }

    /** 调试面板中编辑的文本：编码后显示，解码后使用 */
    public static String encode(String text) {
        return EncodeUtils.encode(text);
    }

    public static String decode(String text) {
        return EncodeUtils.decode(text);
    }
}
