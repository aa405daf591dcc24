/*
 * Lets one listener object receive both web events and touch-area updates; subclasses must
 * implement onTouchAreasChanged.
 */
package com.syvetor.drama.web

import com.syvetor.basis.componentprovider.web.WebListener

abstract class TouchAreaListener : WebListener, DisableTouchAreaContainer {
    abstract override fun onTouchAreasChanged(touchAreaList: List<DisableTouchAreaBean>)
}
