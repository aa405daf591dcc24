/*
 * When the dialog closes, resumes the paused cirque and then passes the amount to awardCallback if
 * one is set.
 */
package com.syvetor.drama.play

class ClickFanliCloseAction(private val view: RadarRedPacketsView, private val addBalance: String) : () -> Unit {
    override fun invoke() {
        view.resumeCirque()
        view.awardCallback?.invoke(addBalance)
    }
}
