/*
 * Does add, subtract, multiply, divide, round and remainder in BigDecimal instead of binary
 * floating point, and also formats numbers and picks random integers. The double variants first
 * turn each argument into text with Double.toString. So 0.1 enters as exactly 0.1, not as its
 * binary expansion. The String variants parse with BigDecimal(String) and throw
 * NumberFormatException on text that is not a number. Every scaled variant rounds HALF_UP and
 * rejects a negative scale. The class keeps no state besides DEFAULT_SCALE.
 */
package com.syvetor.drama.util;

import com.syvetor.vipgift.StringDecoder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class DecimalMath {
    /**
     * Number of digits after the point used by divideDefault and divideDefaultString, so 1/3 gives
     * 0.3333333333.
     */
    private static final int DEFAULT_SCALE = 10;

    /**
     * The exact sum is turned into a double before formatting, so the output shows the double
     * nearest that sum, not the BigDecimal itself.
     */
    public static String addToFormattedString(String value1, String value2){
        BigDecimal bd1 = new BigDecimal(value1);
        BigDecimal bd2 = new BigDecimal(value2);
        BigDecimal add = bd1.add(bd2);
        DecimalFormat format = new DecimalFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String formattedValue = format.format(add.doubleValue());
        return formattedValue;
    }

    /**
     * Double.toString gives the shortest text that round-trips, so 0.1 + 0.2 returns 0.3 and not
     * 0.30000000000000004. NaN or infinite inputs throw NumberFormatException, because BigDecimal
     * cannot parse that text.
     */
    public static double add2(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.add(b2).doubleValue();
    }

    /**
     * The result takes the larger input scale, so "1.5" + "2.25" gives 3.75 and "1.0" + "2" gives
     * 3.0.
     */
    public static BigDecimal addPrecise(String v1, String v2) {
        BigDecimal bd1 = new BigDecimal(v1);
        BigDecimal bd2 = new BigDecimal(v2);
        return bd1.add(bd2);
    }

    /**
     * Rounds the exact sum HALF_UP to scale digits, e.g. "1.005" + "0" at scale 2 gives "1.01". A
     * negative scale throws IllegalAccessException with a decoded message.
     */
    public static String addScaled(String v1, String v2, int scale) throws IllegalAccessException {
        if (scale < 0) {
            throw new IllegalAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        BigDecimal bd1 = new BigDecimal(v1);
        BigDecimal bd2 = new BigDecimal(v2);
        return bd1.add(bd2).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * Takes the same Double.toString route as add2, so 1.0 - 0.9 returns 0.1.
     */
    public static double subtract2(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).doubleValue();
    }

    /**
     * Delegates to formatWithPattern, so both methods always produce the same text.
     */
    public static String formatDouble(double value) {
        return formatWithPattern(value);
    }


    /**
     * A new DecimalFormat is built from the decoded pattern on each call, so no formatter instance
     * is shared between threads.
     */
    public static String formatWithPattern(double value) {
        return new DecimalFormat(StringDecoder.decode(new byte[]{}, new byte[]{})).format(value);
    }

    /**
     * Text that parseDouble rejects comes back unchanged, e.g. "abc" returns "abc". A null
     * argument throws NullPointerException, which this catch does not handle.
     */
    public static String formatNumericString(String value) {
        try {
            double numberValue = Double.parseDouble(value);
            return new DecimalFormat(StringDecoder.decode(new byte[]{}, new byte[]{})).format(numberValue);
        } catch (NumberFormatException e) {
            return value;
        }
    }


    /**
     * Exact difference with no rounding; the scale is the larger input scale.
     */
    public static BigDecimal subtractPrecise(String v1, String v2) {
        BigDecimal bd1 = new BigDecimal(v1);
        BigDecimal bd2 = new BigDecimal(v2);
        return bd1.subtract(bd2);
    }


    /**
     * HALF_UP rounds by magnitude, so "-1.25" - "0" at scale 1 gives "-1.3".
     */
    public static String subtractScaled(String v1, String v2, int scale) throws IllegalAccessException {
        if (scale < 0) {
            throw new IllegalAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        BigDecimal bd1 = new BigDecimal(v1);
        BigDecimal bd2 = new BigDecimal(v2);
        return bd1.subtract(bd2).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }


    /**
     * The exact product goes through Double.toString, so 1.1 * 3 returns 3.3 rather than
     * 3.3000000000000003.
     */
    public static double multiply2(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).doubleValue();
    }


    /**
     * The product's scale is the sum of the input scales, so "1.5" * "2.25" gives 3.375.
     */
    public static BigDecimal multiplyPrecise(String v1, String v2) {
        BigDecimal bd1 = new BigDecimal(v1);
        BigDecimal bd2 = new BigDecimal(v2);
        return bd1.multiply(bd2);
    }


    /**
     * The exact product is converted to double and handed to round, which parses it again and
     * applies HALF_UP. So 2.5 * 1.01 = 2.525 becomes 2.53 at scale 2, and a negative scale fails
     * inside round.
     */
    public static double multiplyScaled(double v1, double v2, int scale) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return round(b1.multiply(b2).doubleValue(), scale);
    }


    /**
     * Unlike multiplyScaled, this stays in BigDecimal the whole way and returns text.
     */
    public static String multiplyScaledString(String v1, String v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        BigDecimal bd1 = new BigDecimal(v1);
        BigDecimal bd2 = new BigDecimal(v2);
        return bd1.multiply(bd2).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }


    /**
     * With DEFAULT_SCALE, divideDefault(1, 3) returns 0.3333333333. A zero divisor throws
     * ArithmeticException from BigDecimal.divide.
     */
    public static double divideDefault(double v1, double v2) {
        return divide2(v1, v2, DEFAULT_SCALE);
    }


    /**
     * "2" / "3" gives "0.6666666667", because HALF_UP rounds at the tenth digit.
     */
    public static String divideDefaultString(String v1, String v2) {
        return divideScaled(v1, v2, DEFAULT_SCALE);
    }


    /**
     * Passing a scale to divide lets quotients that never terminate, such as 1/3, return a value;
     * without a scale, divide throws ArithmeticException for them.
     */
    public static double divide2(double v1, double v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, scale, RoundingMode.HALF_UP).doubleValue();
    }


    /**
     * The result keeps exactly scale digits, so "1" / "4" at scale 3 gives "0.250". toString
     * switches to exponent form for very small quotients: "1" / "10000000" at scale 10 gives
     * "1.000E-7".
     */
    public static String divideScaled(String v1, String v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        BigDecimal bd1 = new BigDecimal(v1);
        BigDecimal bd2 = new BigDecimal(v2);
        return bd1.divide(bd2, scale, RoundingMode.HALF_UP).toString();
    }


    /**
     * Going through Double.toString skips the binary expansion that new BigDecimal(double) would
     * keep. So round(1.005, 2) gives 1.01, not 1.00.
     */
    public static double round(double v1, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        BigDecimal bd1 = new BigDecimal(Double.toString(v1));
        return bd1.setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
    /**
     * A scale larger than the input's pads with zeros, so "2.5" at scale 3 gives "2.500".
     */
    public static String roundString(String v1, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        BigDecimal bd1 = new BigDecimal(v1);
        return bd1.setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * The remainder takes the sign of the dividend: "-7" rem "3" is -1, shown as "-1.00" at scale
     * 2. A zero divisor throws ArithmeticException.
     */
    public static String remainder2(String v1, String v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        BigDecimal bd1 = new BigDecimal(v1);
        BigDecimal bd2 = new BigDecimal(v2);
        return bd1.remainder(bd2).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }
    /**
     * Same rule as remainder2 but without any text conversion, so 10.5 rem 3 at scale 1 gives 1.5.
     */
    public static BigDecimal remainderScaled(BigDecimal v1, BigDecimal v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        BigDecimal result = v1.remainder(v2);
        return result.setScale(scale, BigDecimal.ROUND_HALF_UP);
    }
    /**
     * compareTo ignores scale, so "2.0" against "2.00" counts as equal and returns false.
     */
    public static boolean isGreaterThan(String v1, String v2) {
        BigDecimal bd1 = new BigDecimal(v1);
        BigDecimal bd2 = new BigDecimal(v2);
        return bd1.compareTo(bd2) > 0;
    }
    /**
     * Counts below 10000 print as they are. Larger counts are divided by 10000, rounded HALF_UP to
     * one decimal and followed by a decoded suffix: 12345 gives 1.2, 99999 gives 10.0, and 20000
     * gives 2.0 because a double prints with a trailing .0. Zero and negative counts return a
     * separate decoded string.
     */
    public static String formatCount(long count) {
        if (count <= 0) return StringDecoder.decode(new byte[]{}, new byte[]{});
        if (count < 10000) return String.valueOf(count);

        double result = count / 10000.0;
        BigDecimal decimal = new BigDecimal(result);
        decimal = decimal.setScale(1, BigDecimal.ROUND_HALF_UP);
        return decimal.doubleValue() + StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    /**
     * With min 1 and max 3, Math.random() * 3 lies in [0,3). Adding 1 gives [1,4), and the cast
     * truncates that to 1, 2 or 3.
     */
    public static int randomIntBetween(int min, int max) {
        if (max == min) return max;
        return (int) (Math.random() * (max - min + 1) + min);
    }

    /**
     * Delegates with min 0, so the result falls between 0 and max.
     */
    public static int randomIntUpTo(int max) {
        return randomIntBetween(0, max);
    }

}
