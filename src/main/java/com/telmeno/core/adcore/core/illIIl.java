package com.telmeno.core.adcore.core;

/**
 * AdType 的混淆名：AdSdkManager 以此传入设备信息提供者。
 */
public interface illIIl extends AdType {
}
