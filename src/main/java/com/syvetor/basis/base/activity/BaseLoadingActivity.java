package com.syvetor.basis.base.activity;

/**
 * 自己设置内容（多为承载一个 Fragment）的页面基类。
 */
public class BaseLoadingActivity extends BaseActivity {
}
