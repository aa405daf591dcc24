/*
 * 替身（stand-in）：代替百度内容联盟 SDK 的落地页字号 CpuLpFontSize。只有代码用到的取值。
 */
package com.baidu.mobads.sdk.api;

public enum CpuLpFontSize {
    SMALL,
    REGULAR,
    LARGE
}
