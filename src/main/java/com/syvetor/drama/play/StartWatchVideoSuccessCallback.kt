/*
 * On success, runs emptyCallback and then completes the flow with the received position and
 * addBalance.
 */
package com.syvetor.drama.play

import unnamed.DataCallback

class StartWatchVideoSuccessCallback(
    private val view: DoubleItRedEnvelopeView,
    private val addBalance: String
) : DataCallback<IntArray?, Unit> {

    override fun invoke(it: IntArray?) {
        view.emptyCallback?.invoke()
        view.doubleItSuccessRedEnvelopeViewDone(it, addBalance)
    }
}
