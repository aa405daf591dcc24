/*
 * On watch-video, passes the amount to awardTextCallback if one is set, then resumes the paused
 * cirque.
 */
package com.syvetor.drama.play

class ClickFanliWatchAction(private val view: RadarRedPacketsView, private val addBalance: String) : () -> Unit {
    override fun invoke() {
        view.awardTextCallback?.invoke(addBalance)
        view.resumeCirque()
    }
}
