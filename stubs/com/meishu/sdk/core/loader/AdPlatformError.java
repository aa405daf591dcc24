/*
 * 替身（stand-in）：代替美数 SDK 的平台错误。只有代码用到的成员。
 */
package com.meishu.sdk.core.loader;

public class AdPlatformError {
    private final int code;
    private final String message;

    public AdPlatformError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
