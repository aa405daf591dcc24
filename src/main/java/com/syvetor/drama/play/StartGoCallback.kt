/*
 * Go handler for the big red pocket dialog. It ends the dialog without animation and starts the
 * big video with the same cache, flag and close function, then reports through resultCallback.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.config.bean.ValidCache
import unnamed.DataCallback
import unnamed.ViewProvider

class StartGoCallback(
    private val endNoAni: ViewProvider<Unit>,
    private val view: RadarRedPacketsView,
    private val validCache: ValidCache,
    private val active: Boolean,
    private val showRadarRedPacketsDialogCloseFun: ViewProvider<Unit>,
    private val addBalance: String
) : DataCallback<IntArray?, Unit> {
    override fun invoke(p1: IntArray?) {
        endNoAni()
        view.startWatchBigVideo(validCache, active, showRadarRedPacketsDialogCloseFun)
        // The report runs after the video start is requested, and nothing is reported when
        // resultCallback is null.
        view.resultCallback?.invoke(addBalance, validCache.value.toString(), active)
    }
}
