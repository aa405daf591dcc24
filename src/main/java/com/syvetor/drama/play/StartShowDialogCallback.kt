/*
 * Runs when the view shows a red pocket. It stores the balance on the big dialog and attaches go
 * and close handlers that each get one of the two supplied end actions. It then passes the int
 * array on, reports the event and pauses the cirque before showing the dialog. StartCloseCallback
 * resumes the cirque on close.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.config.bean.ValidCache
import unnamed.RedPacketCallback
import unnamed.ViewProvider

class StartShowDialogCallback(
    private val view: RadarRedPacketsView,
    private val addBalance: String,
    private val validCache: ValidCache,
    private val active: Boolean,
    private val showRadarRedPacketsDialogCloseFun: ViewProvider<Unit>
) : RedPacketCallback<IntArray, ViewProvider<Unit>, ViewProvider<Unit>, Unit> {
    override fun invoke(p1: IntArray, p2: ViewProvider<Unit>, p3: ViewProvider<Unit>) {
        view.bigViewDialog.addBalance = addBalance
        // The go handler gets p3 and the close handler gets p2; swapping them changes which end
        // action each button runs.
        view.bigViewDialog.goRunnable = (
            StartGoCallback(
                p3,
                view,
                validCache,
                active,
                showRadarRedPacketsDialogCloseFun,
                addBalance
            )
        )
        view.bigViewDialog.closeRunnable = (
            StartCloseCallback(
                p2,
                view,
                showRadarRedPacketsDialogCloseFun,
                addBalance,
                validCache,
                active
            )
        )
        // The dialog is only shown after both handlers and the balance are set, so any tap already
        // finds them.
        view.bigViewDialog.xy(p1)
        view.onRedPacketCallback?.invoke(addBalance, validCache.value.toString(), active)
        view.pauseCirque()
        view.bigViewDialog.show()
    }
}
