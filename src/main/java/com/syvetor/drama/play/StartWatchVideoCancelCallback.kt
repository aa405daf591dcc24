package com.syvetor.drama.play

class StartWatchVideoCancelCallback(
    private val view: DoubleItRedEnvelopeView,
    private val addBalance: String
) : (IntArray) -> Unit {
    override fun invoke(it: IntArray) {
        view.cancelCallback?.invoke()
        StartWatchVideoAction.invokeDoubleItSuccessRedEnvelopeViewDone(
            view,
            it,
            addBalance,
        )
    }
}
