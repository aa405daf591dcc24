/*
 * Single-method contract for registering this device with push; HostServices supplies an empty
 * lambda for it.
 */
package com.syvetor.basis.componentprovider.push;

/**
 * 推送服务：向推送平台登记本设备
 */
public interface IPushService {

    void register();
}
