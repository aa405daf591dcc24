package com.bun.miitmdid.interfaces;

/**
 * 替身（stand-in）：代替移动安全联盟 MSA SDK（com.bun.miitmdid）的 IIdentifierListener，该 SDK 无公开仓库提供。
 * 取得设备标识后的回调。
 */
public interface IIdentifierListener {

    void OnSupport(boolean isSupport, IdSupplier supplier);
}
