/*
 * On cancel, runs giveUpCallback and then still completes the flow with the received position and
 * addBalance.
 */
package com.syvetor.drama.play

import unnamed.DataCallback

class StartWatchVideoCancelCallback(
    private val view: DoubleItRedEnvelopeView,
    private val addBalance: String
) : DataCallback<IntArray?, Unit> {
    override fun invoke(it: IntArray?) {
        view.giveUpCallback?.invoke()
        view.doubleItSuccessRedEnvelopeViewDone(it, addBalance)
    }
}
