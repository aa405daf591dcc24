package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder
import unnamed.DataCallback
import unnamed.EventTracker

class ProgressRedpackTrack10(private val activity: DramaPlayActivity) : DataCallback<String?, Unit> {

    override fun invoke(activityId: String?) {
        if (activityId != null) {
            EventTracker.trackTwoValues(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                activityId
            )
        }
    }
}
