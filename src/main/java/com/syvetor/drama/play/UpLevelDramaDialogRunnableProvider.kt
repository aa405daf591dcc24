/*
 * Builds a runnable that, when it runs, tracks an event and shows the activity's upgrade dialog.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder
import unnamed.EventTracker
import unnamed.ViewProvider

internal class UpLevelDramaDialogRunnableProvider(private val activity: DramaPlayActivity) : ViewProvider<Runnable> {

    override fun invoke(): Runnable {
        return Runnable { showUpLevelDialog(activity) }
    }

    private fun showUpLevelDialog(activity: DramaPlayActivity) {
        // The runnable may fire after a delay, so it returns early if the activity is already
        // destroyed rather than showing a dialog on it.
        if (activity.isDestroyed) {
            return
        }
        EventTracker.trackStringValue(activity.dramaItem, activity.moduleName, activity.moduleOrder, activity.searchKeywords, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        activity.upLevelDramaDialog.show()
    }
}
