package com.syvetor.basis.componentprovider.web;

/**
 * 注入了 JS 接口的网页容器一侧：JS 接口建好时拿到它，网页报来的事经它转回容器（按容器实现的接口转）。
 */
public interface InjectJSContainer {
}
