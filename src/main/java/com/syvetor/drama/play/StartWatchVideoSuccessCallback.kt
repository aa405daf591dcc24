package com.syvetor.drama.play

class StartWatchVideoSuccessCallback(
    private val view: DoubleItRedEnvelopeView,
    private val addBalance: String
) : (IntArray) -> Unit {

    override fun invoke(it: IntArray) {
        view.successCallback?.invoke()
        StartWatchVideoAction.invokeDoubleItSuccessRedEnvelopeViewDone(
            view,
            it,
            addBalance,
        )
    }
}
