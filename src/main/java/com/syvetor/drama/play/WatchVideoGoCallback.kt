/*
 * Runs the view's dismissAction if set, then passes the possibly null int array and balance to
 * onDoubleItSuccess.
 */
package com.syvetor.drama.play

import unnamed.DataCallback

class WatchVideoGoCallback(private val view: RadarRedPacketsView, private val addBalance: String) : DataCallback<IntArray?, Unit> {
    override fun invoke(p1: IntArray?) {
        view.dismissAction?.invoke()
        view.onDoubleItSuccess(p1, addBalance)
    }
}
