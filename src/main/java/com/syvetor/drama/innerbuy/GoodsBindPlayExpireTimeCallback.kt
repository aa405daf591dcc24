package com.syvetor.drama.innerbuy

import unnamed.DataCallback

private class GoodsBindPlayExpireTimeCallback(private val fragment: DramaInnerBuyFragmentB) :
    DataCallback<String> {

    override fun invoke(data: String) {
        fragment.dramaInnerPlayStayDialog?.setExpireTime(data)
    }

}
