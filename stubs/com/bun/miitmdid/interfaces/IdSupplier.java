package com.bun.miitmdid.interfaces;

/**
 * 替身（stand-in）：代替 MSA SDK（com.bun.miitmdid）的 IdSupplier，该 SDK 无公开仓库提供。
 * 只含本项目调用到的成员。
 */
public interface IdSupplier {

    boolean isSupported();

    String getOAID();
}
