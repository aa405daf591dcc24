/*
 * A no-argument callback that sends one event each time it runs. It passes the activity's drama
 * item, module name, module order, search keywords and a decoded string to
 * EventTracker.trackStringValue.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder

 class RadarRedpackGoTrack(
    private val activity: DramaPlayActivity,
) : unnamed.ViewProvider<Unit> {
    override fun invoke() {
        unnamed.EventTracker.trackStringValue(
            activity.dramaItem,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
    }
}
