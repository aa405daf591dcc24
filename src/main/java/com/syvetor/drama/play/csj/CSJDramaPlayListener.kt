/*
 * Declares a close action, a factory for an IGZDPDramaListener per DramaInfo, and receivers for a
 * nullable detail result and a GZDPWidget.
 */
package com.syvetor.drama.play.csj

import com.syvetor.basis.componentprovider.thridggsdk.GZDPWidget
import com.syvetor.drama.datacenter.DramaInfo
import unnamed.IGZDPDramaListener

interface CSJDramaPlayListener {

    fun closeOnClick()

    fun requestDramaDetailOnIGZDPDramaListener(dramaItem: DramaInfo): IGZDPDramaListener

    fun requestDramaDetailResult(dramaItem: DramaInfo?)

    fun requestDramaDetailResultDpWidget(widget: GZDPWidget)

}
