/*
 * Go handler for the fanli success dialog. It reports through successCallback, closes the dialog,
 * then passes the possibly null int array and award text to onDoubleItSuccess.
 */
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
) : DataCallback<IntArray?, Unit> {
    override fun invoke(p1: IntArray?) {
        view.successCallback?.invoke(validCache.value.toString(), active)
        showRadarRedPacketsDialogCloseFun()
        view.onDoubleItSuccess(p1, addBalance)
    }
}
