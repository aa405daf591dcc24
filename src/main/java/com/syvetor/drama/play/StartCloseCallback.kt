/*
 * Close handler for the big red pocket dialog. It ends the animation, resumes the view's cirque,
 * closes the dialog and then reports the balance, the cache value as text and the active flag.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.config.bean.ValidCache
import unnamed.DataCallback
import unnamed.ViewProvider

class StartCloseCallback(
    private val endAni: ViewProvider<Unit>,
    private val view: RadarRedPacketsView,
    private val showRadarRedPacketsDialogCloseFun: ViewProvider<Unit>,
    private val addBalance: String,
    private val validCache: ValidCache,
    private val active: Boolean
) : DataCallback<IntArray?, Unit> {
    override fun invoke(p1: IntArray?) {
        endAni()
        view.resumeCirque()
        showRadarRedPacketsDialogCloseFun()
        // This runs last, after the dialog is closed; it is skipped when startVideoCallback is
        // null.
        view.startVideoCallback?.invoke(addBalance, validCache.value.toString(), active)
    }
}
