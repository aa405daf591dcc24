/*
 * Read-only view of the ad SDK's runtime state for other modules to query. It covers the
 * Application, the debug flag, the network mode, product and channel ids, SDK and app version
 * numbers, several device identifiers, the launch source, and the names of statistics events that
 * must not be uploaded.
 */
package com.telmeno.core.base.services;

import android.app.Application;

import java.util.List;

/**
 * 广告 SDK 对其他模块提供的运行信息：渠道、版本、设备标识、网络环境等
 */
public interface IModuleSceneAdService {

    Application getApplication();

    boolean isDebug();

    /**
     * 网络环境：0 测试，2 预发布，3 其他，其余为正式
     */
    int getNetMode();

    boolean isDisableAndroidId();

    boolean isOnlyPreInit();

    String getMidInfoDeviceId();

    String getPrdId();

    String getActivityChannel();

    String getCurChannel();

    String getSDKVersionName();

    int getSDKVersionCode();

    int getAppVersionCode();

    int getAppPversionCode();

    String getOaId();

    String getStartFrom();

    String getCdId();

    String getShumeiDeviceId();

    /**
     * 不上传的统计事件名
     */
    List<String> getFilterUploadEventList();
}
