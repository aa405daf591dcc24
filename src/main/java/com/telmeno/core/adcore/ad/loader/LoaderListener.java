package com.telmeno.core.adcore.ad.loader;

import com.telmeno.core.adcore.ad.loader.manager.AdLoaderManager;

/**
 * 广告位加载结果的回调（AdWorker 接收）
 */
public interface LoaderListener {
    /** 选出了可展示的广告 */
    void onAdLoaded(int loadType, AdLoaderManager.LookupResult lookup);

    /** 广告位是否已有加载到的广告 */
    void onLoadStatus(int loadType, boolean loaded);

    /** 所有广告源都失败或超时 */
    void onLoadFailed(int loadType, String msg);
}
