/*
 * Takes a nullable reward string and sends it only when it is non-null. It goes to
 * EventTracker.trackTwoValues together with the activity's drama item, module name, module order,
 * search keywords and one decoded string. A null reward records nothing.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder
import unnamed.DataCallback
import unnamed.EventTracker

class ProgressRedpackCircleRewardTrack(private val activity: DramaPlayActivity) : DataCallback<String?, Unit> {

    override fun invoke(reward: String?) {
        if (reward != null) {
            EventTracker.trackTwoValues(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                reward
            )
        }
    }
}
