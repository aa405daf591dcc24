package com.telmeno.core.base;

/**
 * SDK 页面的基类，沿用 basis 的页面基类。
 */
public class BaseActivity extends com.syvetor.basis.base.activity.BaseActivity {
}
