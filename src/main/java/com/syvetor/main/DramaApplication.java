/*
 * Boots the process in a fixed order: EventBus index, download context, shared config, bootstrap
 * startup, routing, ad core, business services, then the third-party content SDK. Later steps rely
 * on objects set up by earlier ones, so the order should be kept when adding steps.
 */
package com.syvetor.main;

import android.app.Application;

import com.hh.pangle.provider.ThirdGGSdkService;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.componentprovider.config.bean.ActivityConfig;
import com.syvetor.drama.router.DramaMainBusinessService;
import com.syvetor.drama.router.DramaWebBusinessService;
import com.syvetor.syhsdk.AdSdkManager;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.adcore.core.AdCoreContext;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

import unnamed.AppConfig;
import unnamed.AppConfigManager;
import unnamed.AppBootstrap;
import unnamed.DownloadHelper;
import unnamed.MainSubscriberIndex;
import unnamed.SharedConfig;
import unnamed.TimedKeyedItem;

/** 应用入口：把自身交给读取它的配置，建好广告 SDK 的运行环境。 */
public class DramaApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // 主界面、开屏的 EventBus 订阅索引装进默认总线（进程里已装过时保留原来的）
        try {
            EventBus.builder().addIndex(new MainSubscriberIndex()).installDefaultEventBus();
        } catch (EventBusException ignored) {
        }
        DownloadHelper.setAppContext(this);
        // Shared config is set before AppBootstrap starts up.
        SharedConfig.getInstance().setConfig(new AppConfig(this));
        AppBootstrap.getInstance().startup();
        // Routing is ready before the ad SDK and business services are set up.
        AppRoutes.init(this);

        // The same ActivityConfig, targeting MainActivity, is handed both to the ad SDK lookup and
        // to bootstrap initialisation.
        ActivityConfig activityConfig = new ActivityConfig();
        activityConfig.targetActivity = MainActivity.class;
        // The cast requires the ad SDK returned for this config to be an AdConfig; any other type
        // throws ClassCastException during startup.
        AdCoreContext.init(this, (AdConfig) AdSdkManager.getInstance().getAdSdk(activityConfig));
        AppBootstrap.getInstance().initialize(activityConfig);
        // 审核模式资讯与快手合集页读的应用配置（渠道号是应用的渠道）
        AppConfigManager.getInstance().setConfig(new TimedKeyedItem());

        // 宿主壳的业务服务（前后台、启动参数、权限检查、首页）与短剧的网页 JS 接口
        ComponentProvider.getInstance().setMainBusinessService(new DramaMainBusinessService());
        ComponentProvider.getInstance().setWebBusinessService(new DramaWebBusinessService());

        // 第三方内容 SDK 组件（短剧、视频流、资讯）：注册后由 ComponentProvider 交给业务
        ThirdGGSdkService thirdGGSdkService = new ThirdGGSdkService();
        // Providers are registered before initSdk runs.
        thirdGGSdkService.registerProvider();
        thirdGGSdkService.initSdk(this);
    }
}
