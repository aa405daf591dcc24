/*
 * A no-argument ViewProvider<Unit> that sends one event per call. It passes the activity's drama
 * item, module name, module order, search keywords and a single decoded string to
 * EventTracker.trackStringValue.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder
import unnamed.EventTracker
import unnamed.ViewProvider

class ProgressRedpackSuccessShowTrack(private val activity: DramaPlayActivity) : ViewProvider<Unit> {

    override fun invoke() {
        EventTracker.trackStringValue(
            activity.dramaItem,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
    }
}
