package com.telmeno.core.adcore.web;

/**
 * 样式 1 的网页页面（无标题栏）。
 */
public class CommonWebViewStyle1Activity extends CommonWebViewActivity {
}
