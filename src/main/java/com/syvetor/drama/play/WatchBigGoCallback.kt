package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.config.bean.ValidCache
import unnamed.DataCallback
import unnamed.ViewProvider

class WatchBigGoCallback(
    private val view: RadarRedPacketsView,
    private val validCache: ValidCache,
    private val active: Boolean,
    private val showRadarRedPacketsDialogCloseFun: ViewProvider<Unit>,
    private val addBalance: String
) : DataCallback<IntArray, Unit> {
    override fun invoke(p1: IntArray) {
        view.closeCallback?.invoke(validCache.value.toString(), active)
        showRadarRedPacketsDialogCloseFun()
        RadarRedPacketsView.onDoubleItSuccessFor(view, p1, addBalance)
    }
}
