package com.syvetor.basis.componentprovider.web;

/**
 * 给网页调用的 JS 对象：方法带 @JavascriptInterface，网页经 dsbridge 调用。
 */
public interface WebJsInterface extends WebInterface {
}
