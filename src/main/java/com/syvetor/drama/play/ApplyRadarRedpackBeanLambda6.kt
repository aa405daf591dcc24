package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder

 class ApplyRadarRedpackBeanLambda6(
    private val activity: DramaPlayActivity,
) : unnamed.DataCallback<String?, Unit>{
    override fun invoke(p1: String?) {
        if (p1 == null) return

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
