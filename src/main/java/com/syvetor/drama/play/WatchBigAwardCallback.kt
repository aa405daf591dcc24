/*
 * Handles the award result after the big video. A null award posts a PlayItem with index -1 on the
 * default EventBus, closes the dialog and resumes the cirque. A non-null award fills the fanli
 * success dialog with close and go handlers that both carry the award text as the balance, reports
 * the watch, pauses the cirque and shows the dialog.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.config.bean.ValidCache
import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus
import unnamed.DataCallback
import unnamed.ViewProvider

class WatchBigAwardCallback(
    private val showRadarRedPacketsDialogCloseFun: ViewProvider<Unit>,
    private val view: RadarRedPacketsView,
    private val validCache: ValidCache,
    private val active: Boolean
) : DataCallback<String?, Unit> {
    override fun invoke(p1: String?) {
        if (p1 == null) {
            // No award: post a failure event and close the dialog
            EventBus.getDefault().post(PlayItem().apply {
                index = -1
                name = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            })
            // Close comes before resume here, the same order StartCloseCallback uses.
            showRadarRedPacketsDialogCloseFun()
            view.resumeCirque()
        } else {
            val cache = validCache
            val isActive = active
            val closeFun = showRadarRedPacketsDialogCloseFun

            // The same award text is shown in the dialog and later handed to onDoubleItSuccess by
            // whichever handler runs.
            view.fanliSuccessDialog.awardNumber = p1
            view.fanliSuccessDialog.closeRunnable = (
                WatchBigCloseCallback(
                    view,
                    cache,
                    isActive,
                    closeFun,
                    p1
                )
            )
            view.fanliSuccessDialog.goRunnable = (
                WatchBigGoCallback(
                    view,
                    cache,
                    isActive,
                    closeFun,
                    p1
                )
            )
            view.onWatchCallback?.invoke(cache.value.toString(), isActive)
            // Neither handler attached here calls resumeCirque itself.
            view.pauseCirque()
            view.fanliSuccessDialog.show()
        }
    }
}
