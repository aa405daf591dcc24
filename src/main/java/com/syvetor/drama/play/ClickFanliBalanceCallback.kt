/*
 * Handles a tapped balance award by giving the double-it dialog its amount and its close and
 * watch-video actions. It then reports the amount, pauses the cirque and shows the dialog.
 */
package com.syvetor.drama.play

class ClickFanliBalanceCallback(private val view: RadarRedPacketsView) : (String) -> Unit {
    override fun invoke(addBalance: String) {
        view.doubleItDialog.addBalance = addBalance
        view.doubleItDialog.closeRunnable = ClickFanliCloseAction(view, addBalance)
        view.doubleItDialog.watchVideoRunnable = ClickFanliWatchAction(view, addBalance)
        view.addBalanceCallback?.invoke(addBalance)
        view.pauseCirque()
        view.doubleItDialog.show()
    }
}
