/*
 * Answers the base module's environment queries by forwarding to shared sources. The application,
 * device id, OAID and cdid come from AdCoreContext, the product code and build number from
 * AppConstants, the channel from ChannelReader and the SDK version from BuildConfig. A few methods
 * return fixed values: Android ID is not disabled, there is no pre-init-only mode, two identifiers
 * are empty strings and the upload filter list is empty.
 */
package com.telmeno.core.adcore.core;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.syvetor.basis.net.NetRequestHelper;
import com.syvetor.basis.utils.DebugUtils;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.contentsdk.BuildConfig;

import java.util.Collections;
import java.util.List;

import unnamed.AppConstants;
import unnamed.ChannelReader;

/**
 * 广告 SDK 模块服务：把应用的环境、渠道、版本和设备标识交给请求头等使用方。
 * 由 AdCoreContext 初始化时登记到 ServiceLocator。
 */
public class SceneAdModuleService implements IModuleSceneAdService {

    @Override
    public Application getApplication() {
        return AdCoreContext.getApplication();
    }

    @Override
    public boolean isDebug() {
        return DebugUtils.isDebug();
    }

    /** 0 测试服，2 预发布，1 正式服 */
    @Override
    public int getNetMode() {
        // The test environment is checked first, so if both checks report true the mode is 0;
        // preview alone gives 2 and neither gives 1.
        return NetRequestHelper.isTestEnvironment() ? 0 : NetRequestHelper.isPreviewEnvironment() ? 2 : 1;
    }

    @Override
    public boolean isDisableAndroidId() {
        return false;
    }

    @Override
    public boolean isOnlyPreInit() {
        return false;
    }

    @Override
    public String getMidInfoDeviceId() {
        return AdCoreContext.getDeviceId();
    }

    @Override
    public String getPrdId() {
        return AppConstants.productCode;
    }

    @Override
    public String getActivityChannel() {
        // The activity channel and the current channel read the same channel value, so the two
        // getters return equal results.
        return ChannelReader.getChannel(getApplication());
    }

    @Override
    public String getCurChannel() {
        return ChannelReader.getChannel(getApplication());
    }

    @Override
    public String getSDKVersionName() {
        return BuildConfig.versionName;
    }

    @Override
    public int getSDKVersionCode() {
        return BuildConfig.versionCode;
    }

    @Override
    public int getAppVersionCode() {
        try {
            Application app = getApplication();
            // Flag 0 asks for no extra package data; only the versionCode field is read.
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup returns 0 instead of passing the exception to the caller.
            return 0;
        }
    }

    @Override
    public int getAppPversionCode() {
        return AppConstants.BUILD_NUMBER;
    }

    @Override
    public String getOaId() {
        return AdCoreContext.getOaidService().getOaid();
    }

    @Override
    public String getStartFrom() {
        return "";
    }

    @Override
    public String getCdId() {
        return AdCoreContext.getCdid();
    }

    @Override
    public String getShumeiDeviceId() {
        return "";
    }

    @Override
    public List<String> getFilterUploadEventList() {
        return Collections.emptyList();
    }
}
