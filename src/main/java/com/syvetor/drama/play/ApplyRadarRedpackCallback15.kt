package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder
import unnamed.EventTracker

internal class ApplyRadarRedpackCallback15(private val activity: DramaPlayActivity) : (String, Boolean) -> Unit{
    override fun invoke(dramaInfo: String, position: Boolean) {
        if (position) {
            EventTracker.trackStringPair(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords, StringDecoder.decode(byteArrayOf(), byteArrayOf()), dramaInfo
            )
        } else {
            EventTracker.trackStringPair(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords, StringDecoder.decode(byteArrayOf(), byteArrayOf()), dramaInfo
            )
        }
    }

}
