/*
 * Title-bar page base whose status bar is transparent, skipping the color hooks.
 */
package com.syvetor.basis.base.activity;

/**
 * 状态栏透明、页面铺到状态栏下的页面基类。
 */
public abstract class BaseTransparentActivity extends BaseTitleBarActivity {

    @Override
    protected boolean isNeedTranslateBar() {
        return true;
    }
}
