/*
 * Window setup helpers an activity calls to draw under the display cutout or under a transparent
 * status bar.
 */
package com.syvetor.basis.utils;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

import com.blankj.utilcode.util.BarUtils;

/**
 * 页面内容铺满屏幕的设置：全屏时延伸到刘海区，或铺到透明的状态栏下。
 */
public class Content {

    /** 全屏页面：内容延伸到刘海区 */
    public static void setup(Activity activity) {
        // The cutout mode exists only from API 28, so older devices skip this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            // Setting the attributes back is what makes the window apply the changed mode.
            activity.getWindow().setAttributes(lp);
        }
    }

    /** 状态栏透明，内容铺到状态栏下 */
    public static void translucentStatusBar(Activity activity) {
        BarUtils.transparentStatusBar(activity);
    }
}
