/*
 * Singleton that acts when a round of the high-eCPM pool ends. It fetches the preload
 * configuration and asks AdCacheManager to preload every position id in that configuration.
 */
package com.telmeno.core.adcore.ad.loader;

import android.app.Activity;

import com.telmeno.core.adcore.ad.cache.AdCacheManager;
import com.telmeno.core.adcore.ad.controller.AdPositionController;
import com.telmeno.core.adcore.ad.data.PreLoadBean;
import com.telmeno.core.adcore.core.AdCoreContext;

/**
 * 预加载的先后：高价广告池加载完后，再按服务端的预加载配置把各广告位加载进 AdCacheManager
 */
public class PreloadManager {
    private static final PreloadManager instance = new PreloadManager();

    public static PreloadManager getInstance() {
        return instance;
    }

    /** 引擎已启动才预加载 */
    public boolean isEnabled() {
        return AdCoreContext.getApplication() != null;
    }

    /** 高价广告池这一轮加载结束 */
    public void onHighEcpmFinished() {
        final Activity activity = AdCoreContext.getCurrentActivity();
        // Nothing happens without an application or a current activity, since both the config
        // request and the preload take the activity.
        if (!isEnabled() || activity == null) {
            return;
        }
        AdPositionController.getInstance(activity).loadPreLoadConfig((PreLoadBean bean) -> {
            // A null bean means no config came back, so nothing is preloaded.
            if (bean != null) {
                AdCacheManager.getInstance().preloadAll(activity, bean.getPositionIds());
            }
        });
    }
}
