/*
 * Contract for one phase that runs after the ad sources have loaded. AdLoaderParams posts the
 * phase's runnable only when isRequestAllowed is true, and passes the overall timeout to the phase
 * that is running.
 */
package com.telmeno.core.adcore.ad.loader;

/**
 * 加载流程里广告源加载之后的一个阶段（如向服务端请求竞价配置）
 */
interface AdLoadStep {
    /** 是否需要执行本阶段；不需要时本阶段已自行继续流程 */
    boolean isRequestAllowed();

    /** 执行本阶段的任务 */
    Runnable getLoadRunnable();

    /** 本阶段结束，继续下一步 */
    void continueLoading();

    void startRequest();

    /** 整体加载超时 */
    void onLoadTimeout();

    /** 检查是否已有可用的广告 */
    void checkLoaderAvailable();
}
