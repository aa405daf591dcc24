/*
 * Animated dialog base that offers only the constructor taking a theme resource.
 */
package com.syvetor.basis.base.dialog;

import android.content.Context;

/**
 * 带进出动画的弹窗基类（红包类弹窗用），同 AnimationDialog。
 */
public abstract class AnimationDialog2 extends AnimationDialog {

    public AnimationDialog2(Context context, int themeResId) {
        super(context, themeResId);
    }
}
