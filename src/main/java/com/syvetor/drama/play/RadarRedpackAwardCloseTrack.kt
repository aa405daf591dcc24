/*
 * A null award number leaves the run block before anything is sent. Otherwise the activity's drama
 * item, module name, module order, search keywords, a decoded string and the number itself go to
 * EventTracker.trackTwoValues.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder

 class RadarRedpackAwardCloseTrack(
    private val activity: DramaPlayActivity,
) : unnamed.DataCallback<String?, Unit>{
    override fun invoke(awardNumber: String?) {
        run {
            if (awardNumber == null) return@run
            unnamed.EventTracker.trackTwoValues(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    , awardNumber
            )
        }
    }
}
