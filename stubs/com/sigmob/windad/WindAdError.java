/*
 * 替身（stand-in）：代替 Sigmob SDK 的 WindAdError。只有代码用到的成员。
 */
package com.sigmob.windad;

public class WindAdError {
    /** 无填充 */
    public static final WindAdError ERROR_NO_FILL = new WindAdError(500422, "no ad fill");

    private final int errorCode;
    private final String message;

    public WindAdError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return message;
    }
}
