package com.telmeno.core.base.utils.toast;

/**
 * 短提示（内容 SDK 的叫法），即 ToastHelper。
 */
public class ToastUtils extends ToastHelper {
}
