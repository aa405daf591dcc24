package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder

 class ApplyRadarRedpackBeanLambda5(
    private val activity: DramaPlayActivity,
) : unnamed.DataCallback<String?, Unit>{
    override fun invoke(p1: String?) {
        run {
            if (p1 == null) return@run
            unnamed.EventTracker.trackTwoValues(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    , p1
            )
        }
    }
}
