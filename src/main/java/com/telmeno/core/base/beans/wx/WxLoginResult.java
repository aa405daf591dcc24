/*
 * Wraps one authorization result code; compare getResultCode() with the three constants rather
 * than with raw numbers.
 */
package com.telmeno.core.base.beans.wx;

/**
 * 微信授权的结果：结果码与微信一致（0 成功，-2 用户取消，-1 失败）
 */
public class WxLoginResult {
    public static final int CODE_OK = 0;
    public static final int CODE_FAIL = -1;
    public static final int CODE_CANCEL = -2;

    private final int resultCode;

    public WxLoginResult(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getResultCode() {
        return resultCode;
    }
}
