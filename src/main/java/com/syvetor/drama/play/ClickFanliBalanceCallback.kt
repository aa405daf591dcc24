package com.syvetor.drama.play

class ClickFanliBalanceCallback(private val view: RadarRedPacketsView) : (String) -> Unit {
    override fun invoke(addBalance: String) {
        view.fanliSuccessDialog.setAddBalance(addBalance)
        view.fanliSuccessDialog.setCloseRunnable(ClickFanliCloseAction(view, addBalance))
        view.fanliSuccessDialog.setWatchVideoRunnable(ClickFanliWatchAction(view, addBalance))
        view.successCallback?.invoke(addBalance)
        view.stopAnimations()
        view.fanliSuccessDialog.show()
    }
}
