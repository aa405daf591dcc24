package com.syvetor.drama.innerbuy

import unnamed.DataCallback

private class GoodsBindExpireTimeCallback(private val fragment: DramaInnerBuyFragmentB) :
    DataCallback<String> {

    override fun invoke(data: String) {
        fragment.stayDialog?.setExpireTime(data)
    }

}
