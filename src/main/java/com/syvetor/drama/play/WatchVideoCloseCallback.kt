/*
 * Runs the view's fullTipAction if set, then passes the possibly null int array and balance to
 * onDoubleItSuccess.
 */
package com.syvetor.drama.play

import unnamed.DataCallback

class WatchVideoCloseCallback(private val view: RadarRedPacketsView, private val addBalance: String) : DataCallback<IntArray?, Unit> {
    override fun invoke(p1: IntArray?) {
        view.fullTipAction?.invoke()
        view.onDoubleItSuccess(p1, addBalance)
    }
}
