/*
 * FrameLayout subclass with only the two standard constructors; the one taking AttributeSet lets
 * it be inflated from XML.
 */
package com.syvetor.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 主界面里的开屏视图，开屏事件的订阅方法登记在 MainSubscriberIndex
 */
public class SplashScreen extends FrameLayout {

    public SplashScreen(Context context) {
        super(context);
    }

    public SplashScreen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
