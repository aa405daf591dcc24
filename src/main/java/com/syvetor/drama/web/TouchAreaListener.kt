package com.syvetor.drama.web

import com.syvetor.basis.componentprovider.web.WebListener

abstract class TouchAreaListener : WebListener {
    abstract fun onTouchAreasChanged(touchAreaList: List<DisableTouchAreaBean>)
}
