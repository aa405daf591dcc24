/*
 * Holds integer error codes as public compile-time constants, each equal to the number in its
 * name. Java copies such constants into the classes that use them when those classes compile, so
 * changing a value here only reaches callers after they are recompiled too.
 */
package unnamed;

public class AdErrorCodes {
    public static final int ERROR_CODE_90001 = 90001;

    public static final int ERROR_CODE_90002 = 90002;

    public static final int ERROR_CODE_90003 = 90003;

    public static final int ERROR_CODE_90004 = 90004;

    public static final int ERROR_CODE_90005 = 90005;

    public static final int ERROR_CODE_90010 = 90010;

    public static final int ERROR_CODE_90011 = 90011;



    public static final int ERROR_CODE_90012 = 90012;


    public static final int ERROR_CODE_90100 = 90100;



    public static final int ERROR_CODE_90110 = 90110;


    public static final int ERROR_CODE_90021 = 90021;

    public static final int ERROR_CODE_90031 = 90031;

    public static final int ERROR_CODE_90032 = 90032;

    public static final int ERROR_CODE_90033 = 90033;

    public static final int ERROR_CODE_90034 = 90034;

    public static final int ERROR_CODE_90035 = 90035;

    public static final int ERROR_CODE_90036 = 90036;

    public static final int ERROR_CODE_90040 = 90040;

    public static final int ERROR_CODE_90041 = 90041;

    /**
     * Holds the same value as ERROR_CODE_90041, so a received code cannot tell the two apart, and
     * both cannot label cases in one switch, since duplicate case labels do not compile.
     */
    public static final int ERROR_CODE_90041_ALT = 90041;


    public static final int ERROR_CODE_90071= 90071;

    public static final int ERROR_CODE_90042 = 90042;

}
