/*
 * Checks whether a string is all digits, finds an array maximum, and formats byte sizes and plain
 * numbers, using BigDecimal for HALF_UP rounding. Every method records a start time and, just
 * before returning, compares the elapsed time with a fixed threshold, printing it with a decoded
 * string only when that threshold is exceeded. The returned value never depends on that check.
 * Format patterns and unit suffixes come from StringDecoder.decode rather than literals.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.math.BigDecimal;

public class NumberUtils {
    // 检查字符串是否是数字
    public static boolean isNumeric(String str) {
        // A null string gives false, while an empty string skips the loop and gives true.
        // Character.isDigit also accepts non-ASCII digits, and signs or decimal points give false.
        // A long all-digit string can still overflow a numeric type.
        long startTime = System.currentTimeMillis();
        if (str == null)
        { long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1698116270511L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i)))
            { long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1698116270511L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
        }
        { long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1698116270511L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
    }
    /**
     * Divides by 1024 per step and stops at the first unit below 1, each result followed by a
     * decoded suffix. A size of 512 stays as Double.toString output such as 512.0, while 1536
     * gives kiloByte 1.5, which point 2 renders as 1.50.
     */
    public static String formatSize(double size, int point) {
        long startTime = System.currentTimeMillis();
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            String result = size + StringDecoder.decode(new byte[]{}, new byte[]{});
            {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698116270511L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Double.toString before BigDecimal keeps the shortest decimal form, so HALF_UP
            // rounding works on the printed digits rather than on the binary expansion.
            BigDecimal result = new BigDecimal(Double.toString(kiloByte));
            String result2 = result.setScale(point,BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
            {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698116270511L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result2;
            }
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            String result2s = result2.setScale(point,BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
            {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698116270511L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result2s;
            }
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            String result3s = result3.setScale(point,BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
            {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698116270511L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result3s;
            }
        }
        // Values of 1024 or more in this last unit are not scaled any further.
        BigDecimal result4 = new BigDecimal(Double.toString(teraBytes));
        String result4s = result4.setScale(point,BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116270511L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result4s;
        }
    }
    public static int findMax(int[] array) { {
            long startTime = System.currentTimeMillis();
            // Reading array[0] makes an empty array throw ArrayIndexOutOfBoundsException and a
            // null array throw NullPointerException. For a non-empty array the first element seeds
            // max, so input that is entirely negative still works.
            int max = array[0];
            for (int num : array) {
                if (num > max) {
                    max = num;
                }

            }
            {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698116270511L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return max;
            }
        }
    }


    public static String formatNumber(double number) {
        long startTime = System.currentTimeMillis();
        // String.format uses the default locale, so the decimal separator can differ between
        // devices.
        String fv = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), number);

        {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116270511L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return fv;
        }
    }
    public static String formatValue(double value) {
        long startTime = System.currentTimeMillis();
        String s = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116270512L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return s;
        }
    }
    public static String formatAmount(double value) {
        long startTime = System.currentTimeMillis();
        String s = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), value);

        {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116270512L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return s;
        }
    }
    public static double roundToOneDecimal(double value) {
        long startTime = System.currentTimeMillis();
        // 0.15 is held in binary as slightly less than 0.15, so a BigDecimal built straight from
        // the double would round to 0.1. Double.toString yields 0.15, which rounds to 0.2.
        BigDecimal bd = new BigDecimal(Double.toString(value));
        BigDecimal roundedBd = bd.setScale(1, BigDecimal.ROUND_HALF_UP);
        {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116270512L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return roundedBd.doubleValue();
        }
    }
}
