/*
 * Records only when the redpack passed in is non-null, making two EventTracker calls in a fixed
 * order. First comes trackStatus with the activity's drama item, module name, module order and
 * search keywords. Then trackStringValue gets the same four values plus one decoded string. A null
 * redpack records nothing.
 */
package com.syvetor.drama.play

import com.syvetor.drama.model.ProgressRedpack
import com.syvetor.vipgift.StringDecoder
import unnamed.DataCallback
import unnamed.EventTracker

class ProgressRedpackDoubleItShowTrack(private val activity: DramaPlayActivity) : DataCallback<ProgressRedpack?, Unit> {

    override fun invoke(currentRedpack: ProgressRedpack?) {
        if (currentRedpack != null) {
            EventTracker.trackStatus(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords
            )
            EventTracker.trackStringValue(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        }
    }
}
