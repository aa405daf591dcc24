/*
 * 替身（stand-in）：代替广点通 SDK 的错误对象。只有代码用到的成员。
 */
package com.qq.e.comm.util;

public class AdError {
    /** 无广告填充 */
    public static final int NO_FILL = 5004;

    private final int code;
    private final String msg;

    public AdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorMsg() {
        return msg;
    }
}
