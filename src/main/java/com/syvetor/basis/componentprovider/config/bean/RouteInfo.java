/*
 * Carries the thirteen log switches that the ad SDK reads. No field has a setter or an
 * initializer, and nothing in this class assigns them. Each getter therefore returns false unless
 * the fields are filled from outside this class.
 */
package com.syvetor.basis.componentprovider.config.bean;

/**
 * 页面路由配置里各类日志的开关，交给广告 SDK 决定打开哪些日志。
 */
public class RouteInfo {
    /**
     * All thirteen fields are private booleans read only through the matching is...Enabled
     * getters.
     */
    private boolean userTagEnabled;
    private boolean adStatUploadTagEnabled;
    private boolean adStatistLogEnabled;
    private boolean recordAdShowCountEnabled;
    private boolean adLoadEnabled;
    private boolean highEcpmEnabled;
    private boolean netRequestEnabled;
    private boolean innerSensorsDataEnabled;
    private boolean windControlEnabled;
    private boolean behaviorEnabled;
    private boolean adSourceEnabled;
    private boolean pushEnabled;
    private boolean adLoaderInterceptEnabled;

    /**
     * Each getter returns its field directly, with no defaulting or combining of switches.
     */
    public boolean isUserTagEnabled() {
        return userTagEnabled;
    }

    public boolean isAdStatUploadTagEnabled() {
        return adStatUploadTagEnabled;
    }

    public boolean isAdStatistLogEnabled() {
        return adStatistLogEnabled;
    }

    public boolean isRecordAdShowCountEnabled() {
        return recordAdShowCountEnabled;
    }

    public boolean isAdLoadEnabled() {
        return adLoadEnabled;
    }

    public boolean isHighEcpmEnabled() {
        return highEcpmEnabled;
    }

    public boolean isNetRequestEnabled() {
        return netRequestEnabled;
    }

    public boolean isInnerSensorsDataEnabled() {
        return innerSensorsDataEnabled;
    }

    public boolean isWindControlEnabled() {
        return windControlEnabled;
    }

    public boolean isBehaviorEnabled() {
        return behaviorEnabled;
    }

    public boolean isAdSourceEnabled() {
        return adSourceEnabled;
    }

    public boolean isPushEnabled() {
        return pushEnabled;
    }

    public boolean isAdLoaderInterceptEnabled() {
        return adLoaderInterceptEnabled;
    }

    /** 启动时 AppBootstrap 登记（没有读取方，不保存） */
    public void register() {
    }
}
