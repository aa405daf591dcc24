/*
 * Mutable holder for the options of one ad load, read back through getters. Only the container and
 * the cache flag have setters in this class; the video tip, button colours and splash flag keep
 * their Java defaults of null, zero and false.
 */
package com.telmeno.core.adcore.core;

import android.view.ViewGroup;

/**
 * 一次广告加载的参数：展示容器、是否走缓存、视频提示等
 */
public class AdWorkerParams {
    private ViewGroup bannerContainer;
    /**
     * Cache use is on by default, so a caller must call setUseCache(false) to turn it off.
     */
    private boolean useCache = true;
    private String videoTips;
    private int[] drawVideoBtnColors;
    private int drawVideoBtnTextColor;
    private boolean shouldShowTTSplashAnim;

    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    public void setBannerContainer(ViewGroup bannerContainer) {
        this.bannerContainer = bannerContainer;
    }

    public boolean isUseCache() {
        return useCache;
    }

    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }

    /** 只取缓存里的广告：引擎没有这种加载方式，不保存 */
    public void setForceCache(boolean forceCache) {
    }

    public String getVideoTips() {
        return videoTips;
    }

    public int[] getDrawVideoBtnColors() {
        return drawVideoBtnColors;
    }

    public int getDrawVideoBtnTextColor() {
        return drawVideoBtnTextColor;
    }

    public boolean isShouldShowTTSplashAnim() {
        return shouldShowTTSplashAnim;
    }
}
