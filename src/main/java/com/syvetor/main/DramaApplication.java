package com.syvetor.main;

import android.app.Application;

import com.syvetor.basis.componentprovider.config.bean.ActivityConfig;
import com.syvetor.syhsdk.AdSdkManager;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.adcore.core.AdCoreContext;

import unnamed.AppConfig;
import unnamed.AppLifecycleManager;
import unnamed.SharedConfig;

/** 应用入口：把自身交给读取它的配置，建好广告 SDK 的运行环境。 */
public class DramaApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SharedConfig.getInstance().setConfig(new AppConfig(this));
        AppLifecycleManager.getInstance().registerLifecycle(this);

        ActivityConfig activityConfig = new ActivityConfig();
        activityConfig.targetActivity = MainActivity.class;
        AdCoreContext.init(this, (AdConfig) AdSdkManager.getInstance().getAdSdk(activityConfig));
    }
}
