package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder
import unnamed.EventTracker

internal class ApplyRadarRedpackCallback14(private val activity: DramaPlayActivity) : (String?, String, Boolean) -> Unit{
    override fun invoke(label: String?, dramaInfo: String, flag: Boolean) {
        if (flag) {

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
