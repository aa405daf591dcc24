package com.syvetor.main;

import android.app.Application;

import unnamed.AppConfig;
import unnamed.SharedConfig;

/** 应用入口：把自身交给读取它的配置。 */
public class DramaApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SharedConfig.getInstance().setConfig(new AppConfig(this));
    }
}
