package com.telmeno.core.adcore.core;

/**
 * AdType 的别名：AdSdkManager 以此传入设备信息提供者。
 */
public interface DeviceInfoProvider extends AdType {
}
