package com.telmeno.core.adcore.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.syvetor.basis.net.NetRequestHelper;
import com.syvetor.basis.utils.ActivityStackManager;
import com.syvetor.basis.utils.DebugUtils;
import com.telmeno.core.base.services.IInternalMessageService;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.utils.OaidLoader;
import com.telmeno.core.support.functions.InternalMessage.InternalMessageService;
import com.telmeno.core.support.functions.SupportFunctions;

import unnamed.AppConstants;
import unnamed.AdLogScheduler;
import unnamed.ServiceLocator;

/**
 * 广告 SDK 的运行环境：应用、当前配置和当前投放。由应用启动时用 AdSdkManager 建好的配置初始化。
 */
public class AdCoreContext {
    private static Application application;
    private static AdConfig config;
    private static String placementId = "";
    private static String cdid = "";
    private static final OaidService oaidService = new OaidService();

    /** SDK 初始化完成的回调 */
    public interface AdModel {
        void onReady();
    }

    private AdCoreContext() {
    }

    public static synchronized void init(Application app, AdConfig adConfig) {
        application = app;
        config = adConfig;
        ServiceLocator.getInstance().register(IModuleSceneAdService.class, new SceneAdModuleService());
        InternalMessageService inbox = new InternalMessageService();
        inbox.init(app);
        ServiceLocator.getInstance().register(IInternalMessageService.class, inbox);
        ServiceLocator.getInstance().register(IUserService.class, new UserService(app));
        new OaidLoader(oaidService).requestOaid(app);
        AdModel readyCallback = adConfig.getNativeAd();
        if (readyCallback != null) {
            readyCallback.onReady();
        }
        AdLogScheduler.scheduleUpload();
    }

    public static Application getApplication() {
        return application;
    }

    public static Context getContext() {
        return application;
    }

    public static AdConfig getConfig() {
        return config;
    }

    public static AdConfig getInstance() {
        return config;
    }

    public static Activity getCurrentActivity() {
        return ActivityStackManager.getInstance().getCurrentActivity();
    }

    public static boolean isEnabled() {
        return DebugUtils.isDebug();
    }

    /** 是否已用 init 设置过配置 */
    public static boolean isInitialized() {
        return config != null;
    }

    /** 调试包：打印统计和配置的详细日志 */
    public static boolean isDebug() {
        return DebugUtils.isDebug();
    }

    /** 统计公共属性里的产品标识，与 SceneAdModuleService.getPrdId 同源 */
    public static String getAppParam() {
        return AppConstants.productCode;
    }

    public static String getDeviceId() {
        return application == null ? "" : NetRequestHelper.getDeviceId(application);
    }

    public static String getSectionPrefix() {
        return application == null ? "" : application.getPackageName();
    }

    /** 当前投放（推送、拉起）的标识 */
    public static void setPlacementId(String id) {
        placementId = id == null ? "" : id;
    }

    public static String getAdType() {
        return placementId;
    }

    public static void setCdid(String id) {
        cdid = id == null ? "" : id;
    }

    public static String getCdid() {
        return cdid;
    }

    public static OaidService getOaidService() {
        return oaidService;
    }

    /** 设备的 OAID，启动时向厂商服务取一次 */
    public static class OaidService implements OaidLoader.OaidListener {
        private volatile String oaid = "";

        public String getOaid() {
            return oaid;
        }

        @Override
        public void onSuccess(String value) {
            oaid = value == null ? "" : value;
        }

        @Override
        public void onError(int errCode) {
            oaid = "";
        }
    }

    public static void launchRollback(Context context) {
        SupportFunctions.launchRollback(context);
    }

    public static void launchLogoutAccount(Context context) {
        SupportFunctions.launchLogoutAccount(context);
    }
}
