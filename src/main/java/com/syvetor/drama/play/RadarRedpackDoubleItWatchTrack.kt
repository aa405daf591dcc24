/*
 * Returns at once when addBalance is null. Otherwise it calls EventTracker.trackStatus with the
 * activity's drama item, module name, module order and search keywords. It then calls
 * trackStringValue with those four values plus a decoded string.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder

 class RadarRedpackDoubleItWatchTrack(
    private val activity: DramaPlayActivity,
) : unnamed.DataCallback<String?, Unit>{
    override fun invoke(addBalance: String?) {
        if (addBalance == null) return

        unnamed.EventTracker.trackStatus(
            activity.dramaItem,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords,
        )

        unnamed.EventTracker.trackStringValue(
            activity.dramaItem,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
    }
}
