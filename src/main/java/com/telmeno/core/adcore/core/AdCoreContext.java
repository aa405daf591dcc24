/*
 * Keeps the ad SDK's process-wide state in static fields: the Application, the AdConfig, the
 * current placement id, a cdid string and an OAID holder. init has to run before the other getters
 * give real values, and shouldInit limits it to the main process. Until then the getters return
 * empty strings or null. init stores the app and config, registers services with ServiceLocator,
 * sets up stats, image loading and source caches, and starts the OAID request. It then fires the
 * config's ready callback and starts log upload, the global config fetch and high-eCPM preloading.
 * The authorize methods turn LoginManager callbacks into Wx and Ali result callbacks.
 */
package com.telmeno.core.adcore.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.syvetor.basis.net.NetRequestHelper;
import com.syvetor.basis.utils.ActivityStackManager;
import com.syvetor.basis.utils.DebugUtils;
import com.telmeno.core.adcore.ad.controller.GlobalConfigManager;
import com.telmeno.core.adcore.ad.loader.HighEcpmAdLoader;
import com.telmeno.core.adcore.ad.loader.cache.AdCache;
import com.telmeno.core.base.services.IInternalMessageService;
import com.telmeno.core.base.services.ISdkConfigService;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.utils.OaidLoader;
import com.telmeno.core.base.beans.ali.AliLoginResult;
import com.telmeno.core.base.beans.ali.IAliCallback;
import com.telmeno.core.base.beans.wx.IWxCallback;
import com.telmeno.core.base.beans.wx.WxLoginResult;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthBean;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthCallback;
import com.telmeno.core.support.functions.InternalMessage.InternalMessageService;
import com.telmeno.core.support.functions.SupportFunctions;

import unnamed.AppConstants;
import unnamed.AppUtils2;
import unnamed.AdLogScheduler;
import unnamed.AdSourceConfigCache;
import unnamed.ImageLoaderHelper;
import unnamed.ServiceLocator;
import unnamed.PendingInstallManager;
import unnamed.SdkInitializer;
import unnamed.StatsDispatcher;
import unnamed.StatsSupportFactory;

/**
 * 广告 SDK 的运行环境：应用、当前配置和当前投放。由应用启动时用 AdSdkManager 建好的配置初始化。
 */
public class AdCoreContext {
    private static Application application;
    private static AdConfig config;
    /**
     * Empty rather than null so getAdType callers need no null check, and setPlacementId keeps
     * this by mapping null to empty.
     */
    private static String placementId = "";
    private static String cdid = "";
    /**
     * Created eagerly, so getOaidService returns the same holder before and after init, and init
     * passes this same object to OaidLoader as its listener.
     */
    private static final OaidService oaidService = new OaidService();

    /** SDK 初始化完成的回调 */
    public interface AdModel {
        void onReady();
    }

    private AdCoreContext() {
    }

    /**
     * Serialised by the class lock, but a second call still reruns every step and registers every
     * service again. Application and config are assigned first, so anything started below that
     * reads the static getters sees the new values.
     */
    public static synchronized void init(Application app, AdConfig adConfig) {
        application = app;
        config = adConfig;
        ImageLoaderHelper.initImageLoader(app);
        ServiceLocator.getInstance().register(IModuleSceneAdService.class, new SceneAdModuleService());
        InternalMessageService inbox = new InternalMessageService();
        inbox.init(app);
        ServiceLocator.getInstance().register(IInternalMessageService.class, inbox);
        ServiceLocator.getInstance().register(IUserService.class, new UserService(app));
        ServiceLocator.getInstance().register(ISdkConfigService.class, new SdkConfigService());
        StatsDispatcher.getInstance(app).setFilter(new StatsSupportFactory().createStatisticsSupport());
        // 各广告源的 id 配置（上次拉到的缓存），AdConfig 取数盟等 SDK 的 key 时要用
        AdSourceConfigCache.init(app);
        SdkInitializer.getInstance().init(app, adConfig);
        // 上次点过、还没装上的下载类广告，继续等它安装
        PendingInstallManager.getInstance().scheduleIfPending();
        // The OAID arrives later through oaidService's callbacks, and until then getOaid returns
        // an empty string.
        new OaidLoader(oaidService).requestOaid(app);
        // Runs synchronously on the calling thread, after the services are registered but before
        // log upload, the global config request and pool loading start.
        AdModel readyCallback = adConfig.getNativeAd();
        if (readyCallback != null) {
            readyCallback.onReady();
        }
        AdLogScheduler.scheduleUpload();
        // 全局配置（竞价方式、并发数等）取到后保存，加载时读它
        GlobalConfigManager.getInstance(app).requestConfig(AdCache::saveGlobalConfig);
        // 高价广告池：一次加载一个池位置，加载完再加载下一个
        HighEcpmAdLoader.getInstance().loadPositions(1);
    }

    /** 只在应用的主进程里初始化（取不到进程名时视为主进程） */
    public static boolean shouldInit(Application app) {
        String process = AppUtils2.getProcessName(app);
        // For package com.example.app, a process named com.example.app:remote gives false and the
        // main process named com.example.app gives true.
        return process == null || process.equals(app.getPackageName());
    }

    /** 广告 SDK 已用 init 建好运行环境 */
    public static boolean isEnvironmentReady() {
        // Same test as isInitialized: true once init has stored a non-null config.
        return config != null;
    }

    /** 广告 SDK 的模块服务可用（内容 SDK 按它检查版本） */
    public static boolean isEnvironmentCompatible() {
        // True once init has registered SceneAdModuleService under IModuleSceneAdService.
        return ServiceLocator.getInstance().get(IModuleSceneAdService.class) != null;
    }

    /** 配置里的应用 id */
    public static String getAppId() {
        // Empty string, not null, before init.
        return config == null ? "" : config.getAppId();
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

    /** 配置里的渠道号，未配置时为 null */
    public static String getAppChannel() {
        return config != null ? config.getAppKey() : null;
    }

    /** 安装包自带的渠道号（读不到时是默认渠道） */
    public static String getDefaultChannel() {
        return unnamed.ChannelReader.getChannel(getContext());
    }

    /**
     * Returns the same object as getConfig, null before init.
     */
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
        // Empty before init, because there is no application to pass to NetRequestHelper.
        return application == null ? "" : NetRequestHelper.getDeviceId(application);
    }

    public static String getSectionPrefix() {
        return application == null ? "" : application.getPackageName();
    }

    /** 当前投放（推送、拉起）的标识 */
    public static void setPlacementId(String id) {
        // null is stored as empty, so getAdType never returns null.
        placementId = id == null ? "" : id;
    }

    public static String getAdType() {
        // Returns the value stored by setPlacementId, or empty if none was set.
        return placementId;
    }

    public static void setCdid(String id) {
        // null is stored as empty, like the placement id.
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
        /**
         * volatile, so a value written by the loader callback is visible to readers on other
         * threads. The field starts empty, and neither callback stores null, so getOaid never
         * returns null.
         */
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
            // An error clears any earlier value rather than keeping it.
            oaid = "";
        }
    }

    public static void launchRollback(Context context) {
        SupportFunctions.launchRollback(context);
    }

    public static void launchLogoutAccount(Context context) {
        SupportFunctions.launchLogoutAccount(context);
    }

    /** 微信授权（金币、提现绑定前调用），经 LoginManager 由 WechatLoginHelper 发起，结果码同微信 */
    public static void authorizeWx(Context context, IWxCallback callback) {
        // apply maps to CODE_OK, load to CODE_FAIL with its message dropped, and clear to
        // CODE_CANCEL. callback must be non-null by the time any of them fires.
        unnamed.LoginManager.getInstance().onAdLoaded(context, new unnamed.Presenter() {
            @Override
            public void apply(unnamed.RequestParams requestParams) {
                callback.onWxLoginAuthorizeResult(new WxLoginResult(WxLoginResult.CODE_OK));
            }

            @Override
            public void load(String message) {
                callback.onWxLoginAuthorizeResult(new WxLoginResult(WxLoginResult.CODE_FAIL));
            }

            @Override
            public void clear() {
                callback.onWxLoginAuthorizeResult(new WxLoginResult(WxLoginResult.CODE_CANCEL));
            }
        });
    }

    /** 支付宝授权，经 LoginManager 由 AlipayLogin 发起；取消按失败交回 */
    public static void authorizeAli(Activity activity, IAliCallback callback) {
        unnamed.LoginManager.getInstance().onAuthError(activity, new AlipayAuthCallback() {
            @Override
            public void onSuccess(AlipayAuthBean authBean) {
                // Builds the result from the bean's open id and user id. The failure message below
                // is passed through unchanged.
                callback.onLoginSuccessful(new AliLoginResult(authBean.aliOpenId, authBean.aliUserId));
            }

            @Override
            public void onFailure(String errorMsg) {
                callback.onLoginFailure(errorMsg);
            }

            @Override
            public void onCancel() {
                // The cancel reaches the caller with an empty message.
                callback.onLoginFailure("");
            }
        });
    }
}
