/*
 * Reuses the ad request debug flow with its own title and label, and shows the ad instead of a
 * Toast once loading succeeds.
 */
package com.syvetor.main.debug;

import android.app.Activity;

import com.syvetor.basis.componentprovider.storage.AdController;

/**
 * 广告展示测试：输入广告位 id，加载成功后直接展示
 */
public class AdShowDebug extends AdRequestDebug {

    @Override
    protected String title() {
        return "广告展示";
    }

    @Override
    protected String actionName() {
        return "展示";
    }

    @Override
    protected void onLoaded(Activity activity, AdController controller) {
        // Replaces the success Toast; show is reached only from onAdLoaded.
        controller.show(activity);
    }
}
