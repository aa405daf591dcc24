/*
 * Takes the award text from a data callback and asks the view to show its big red pocket. The text
 * travels into the dialog-show callback as the balance, and an image reset action is passed
 * alongside it.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.config.bean.ValidCache
import unnamed.DataCallback
import unnamed.ViewProvider

class StartAwardTextCallback(
    private val view: RadarRedPacketsView,
    private val active: Boolean,
    private val validCache: ValidCache,
    private val showRadarRedPacketsDialogCloseFun: ViewProvider<Unit>
) : DataCallback<String, Unit> {
    override fun invoke(p1: String) {
        // The first argument is the inverse of active.
        view.showBigRedPocket(
            !active,
            StartShowDialogCallback(view, p1, validCache, active, showRadarRedPacketsDialogCloseFun),
            StartImageResetAction(view)
        )
    }
}
