/*
 * Container-side callback that receives the page's refreshing state: true while refreshing and
 * false afterwards.
 */
package com.syvetor.basis.componentprovider.web;

/**
 * 网页容器的状态回调：网页告知它的浮层（刷新中）状态变了。
 */
public interface WebListener extends InjectJSContainer {
    void onRefreshStateChanged(boolean refreshing);
}
