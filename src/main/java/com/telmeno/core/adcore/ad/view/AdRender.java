/*
 * A single-method contract for views that show one native ad controller.
 */
package com.telmeno.core.adcore.ad.view;

import unnamed.AbstractAdController;

/**
 * 原生广告的渲染器：拿到一条原生广告数据后把它画到自己的布局里
 */
public interface AdRender {
    void setNativeDate(AbstractAdController<?> data);
}
