/*
 * Reads the case number from the shared app config and treats any non-empty value as turning its
 * display on.
 */
package com.syvetor.basis.componentprovider.config;

import android.text.TextUtils;

import unnamed.AppConfig;
import unnamed.SharedConfig;

/**
 * 宿主的功能开关，来自应用配置（app_config.properties）。
 */
public class FeatureConfig {

    /** 首页列表底部是否展示备案号：配置了备案号时展示 */
    public boolean isCaseNumberEnabled() {
        return !TextUtils.isEmpty(getCaseNumber());
    }

    /** 应用的备案号，没有配置时为空 */
    public String getCaseNumber() {
        AppConfig config = SharedConfig.getInstance().getConfig();
        // A missing config yields "", so isCaseNumberEnabled returns false instead of throwing.
        return config == null ? "" : config.getString("CASE_NUMBER");
    }
}
