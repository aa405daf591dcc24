package com.telmeno.core.adcore.core;

import org.json.JSONObject;

/**
 * 广告配置里的设备信息提供者（AdConfig 的 adStyle 字段），SDK 请求时取它给的请求头。
 * AdSdkManager 以子接口 DeviceInfoProvider 传入。
 */
public interface AdType {
    JSONObject getRequestHeader();
}
