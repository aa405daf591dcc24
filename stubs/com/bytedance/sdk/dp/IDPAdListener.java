/*
 * 替身（stand-in）：代替穿山甲内容 SDK 的 IDPAdListener（信息流里广告的回调）。代码只继承它，替身不发广告。
 */
package com.bytedance.sdk.dp;

public abstract class IDPAdListener {
}
