/*
 * Callback contract through which page script hands the list of touchable rectangles to the layer
 * hosting the page.
 */
package com.syvetor.drama.web;

import com.syvetor.basis.componentprovider.web.InjectJSContainer;

import java.util.List;

/**
 * 接收网页报来的可点区域的容器（悬浮网页层）。
 */
public interface DisableTouchAreaContainer extends InjectJSContainer {
    void onTouchAreasChanged(List<DisableTouchAreaBean> touchAreaList);
}
