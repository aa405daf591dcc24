/*
 * Passes each received string to the fragment's stayDialog as its expire time, and does nothing
 * while stayDialog is null.
 */
package com.syvetor.drama.innerbuy

internal class SetUpGoodsRecyclerViewCallback(private val fragment: DramaInnerBuyFragment) : (String) -> Unit {
    override fun invoke(t: String) {
        fragment.stayDialog?.setExpireTime(t)
    }
}
