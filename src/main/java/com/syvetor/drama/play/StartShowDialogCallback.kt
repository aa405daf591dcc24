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
        RadarRedPacketsView.getRedPacketDialog(view).setAddBalance(addBalance)
        RadarRedPacketsView.getRedPacketDialog(view).setGoRunnable(
            StartGoCallback(
                p3,
                view,
                validCache,
                active,
                showRadarRedPacketsDialogCloseFun,
                addBalance
            )
        )
        RadarRedPacketsView.getRedPacketDialog(view).setCloseRunnable(
            StartCloseCallback(
                p2,
                view,
                showRadarRedPacketsDialogCloseFun,
                addBalance,
                validCache,
                active
            )
        )
        RadarRedPacketsView.getRedPacketDialog(view).xy(p1)
        view.redPacketCallback?.invoke(addBalance, validCache.value.toString(), active)
        RadarRedPacketsView.pauseCirqueForView(view)
        RadarRedPacketsView.getRedPacketDialog(view).show()
    }
}
