/*
 * Handles a double-it click result by passing it to the toast callback, reloading the balance when
 * a result is present, and then dismissing.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaDataCenter

class ClickDoubleCallback(
    val view: DoubleItRedEnvelopeView,
    val position: IntArray
) : (String?) -> Unit {
    override fun invoke(it: String?) {
        view.toastCallback?.invoke(it)
        if (it != null) {
            // A null result skips the reload, because the balance callback needs this string as
            // the added amount.
            DramaDataCenter.primaryListener.loadSavedInfo(
                ClickDoubleBalanceCallback(
                    view,
                    it,
                    position,
                )
            )
        }
        view.dismissCallback?.invoke()
    }
}
