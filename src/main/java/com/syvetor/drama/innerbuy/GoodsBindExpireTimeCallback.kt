/*
 * Passes an expire-time string to the fragment's stayDialog; when that dialog is null, nothing
 * happens.
 */
package com.syvetor.drama.innerbuy

import unnamed.DataCallback

internal class GoodsBindExpireTimeCallback(private val fragment: DramaInnerBuyFragmentB) :
    DataCallback<String, Unit> {

    override fun invoke(data: String) {
        fragment.stayDialog?.setExpireTime(data)
    }

}
