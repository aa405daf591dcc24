/*
 * 替身（stand-in）：代替穿山甲内容 SDK 的 IDPQuizHandler（宿主答题结果回给 SDK）。只有代码用到的成员。
 */
package com.bytedance.sdk.dp;

public interface IDPQuizHandler {
    void reportResult(int result);
}
