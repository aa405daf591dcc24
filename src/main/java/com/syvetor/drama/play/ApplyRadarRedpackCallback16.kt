package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder
import unnamed.EventTracker

internal class ApplyRadarRedpackCallback16(private val activity: DramaPlayActivity) : (String, Boolean) -> Unit{
    override fun invoke(dramaInfo: String, position: Boolean) {
        if (position) {
            EventTracker.trackThreeStrings(

                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()), dramaInfo
            )
        } else {
            EventTracker.trackThreeStrings(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()), dramaInfo
            )
        }
    }

}
