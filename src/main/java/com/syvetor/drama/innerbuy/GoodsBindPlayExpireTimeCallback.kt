/*
 * Passes an expire-time string to the fragment's dramaInnerPlayStayDialog; when that dialog is
 * null, nothing happens.
 */
package com.syvetor.drama.innerbuy

import unnamed.DataCallback

internal class GoodsBindPlayExpireTimeCallback(private val fragment: DramaInnerBuyFragmentB) :
    DataCallback<String, Unit> {

    override fun invoke(data: String) {
        fragment.dramaInnerPlayStayDialog?.setExpireTime(data)
    }

}
