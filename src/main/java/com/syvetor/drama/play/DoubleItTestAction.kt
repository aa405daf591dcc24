package com.syvetor.drama.play

/**
 * A no-op action for any place that needs a () -> Unit callback.
 */
object DoubleItTestAction : () -> Unit {
    override fun invoke() {
    }
}
