package com.telmeno.core.contentsdk.base;

/**
 * ContentSdkLog 的混淆名：l1I1 即输出错误日志
 */
public class lIii1i {

    public static void l1I1(String message) {
        ContentSdkLog.error(message);
    }
}
