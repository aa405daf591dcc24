package com.syvetor.drama.play.csj

import com.syvetor.basis.componentprovider.thridggsdk.DramaWidget
import com.syvetor.drama.datacenter.DramaInfo
import unnamed.DramaListener

interface CSJDramaPlayListener {

    fun closeOnClick()

    fun requestDramaDetailOnIGZDPDramaListener(dramaItem: DramaInfo): DramaListener

    fun requestDramaDetailResult(dramaItem: DramaInfo?)

    fun requestDramaDetailResultDpWidget(widget: DramaWidget)

}
