package com.syvetor.basis.base.activity;

/**
 * 页面标题栏的设置；页面给 null 时不带标题栏。
 */
public class TitleBarOptions {
    /** 标题文字 */
    public CharSequence title;
}
