package com.telmeno.core.sensorsdata;

/**
 * SensorsDeviceHelper 的另一个名字（内容 SDK 的调用方用它）
 */
public class SensorsDataUtils extends SensorsDeviceHelper {
}
